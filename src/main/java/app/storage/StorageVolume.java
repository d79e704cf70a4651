package app.storage;

/**
 * One volume row, keyed by name in StorageDiffCallback. The used and total values may be null.
 */
public final class StorageVolume implements j.a.a.a.a {
  public final String name;
  public final String description;
  public final String status;
  public final Long used;
  public final Long total;

  public StorageVolume(String name, String description, String status,
      Long used, Long total) {
    this.name = name;
    this.description = description;
    this.status = status;
    this.used = used;
    this.total = total;
  }

  public String toString() {
    return "StorageVolume(name=" + this.name + ", description=" + this.description + ", status=" + this.status + ", used=" + this.used + ", total=" + this.total + ")";
  }

  public int hashCode() {
    String value = this.name;
    // Null fields count as 0. With only total set to 7, the result is 7, because Long.hashCode of
    // a small non-negative value is the value itself.
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.description;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.status;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    Long amount = this.used;
    result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
    amount = this.total;
    return result + (amount != null ? amount.hashCode() : 0);
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StorageVolume) {
        StorageVolume that = (StorageVolume)other;
        // Every field must match, so a change in used alone marks the row as changed.
        if (m.w.c.j_2.a(this.name, that.name) && m.w.c.j_2.a(this.description, that.description) && m.w.c.j_2.a(this.status, that.status) && m.w.c.j_2.a(this.used, that.used) && m.w.c.j_2.a(this.total, that.total)) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }
}
