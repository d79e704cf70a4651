package app.storage;

/**
 * One disk row, keyed by diskNo in StorageDiffCallback. Temperature and capacity are boxed and may
 * be null.
 */
public final class StorageHardDisk implements j.a.a.a.a {
  public final String diskNo;
  public final String model;
  public final String type;
  public final Integer temperature;
  public final Long capacity;

  public StorageHardDisk(String diskNo, String model, String type,
      Integer temperature, Long capacity) {
    this.diskNo = diskNo;
    this.model = model;
    this.type = type;
    this.temperature = temperature;
    this.capacity = capacity;
  }

  public String toString() {
    return "StorageHardDisk(diskNo=" + this.diskNo + ", model=" + this.model + ", type=" + this.type + ", temperature=" + this.temperature + ", capacity=" + this.capacity + ")";
  }

  public int hashCode() {
    String value = this.diskNo;
    // Fields fold in declaration order with factor 31. With only capacity set to 2, the result is
    // 2, since every earlier null adds 0.
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.model;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.type;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    Integer degrees = this.temperature;
    result = (result + (degrees != null ? degrees.hashCode() : 0)) * 31;
    Long size = this.capacity;
    return result + (size != null ? size.hashCode() : 0);
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StorageHardDisk) {
        StorageHardDisk that = (StorageHardDisk)other;
        // A change in temperature alone makes equals false, so StorageDiffCallback reports the row
        // as changed.
        if (m.w.c.j_2.a(this.diskNo, that.diskNo) && m.w.c.j_2.a(this.model, that.model) && m.w.c.j_2.a(this.type, that.type) && m.w.c.j_2.a(this.temperature, that.temperature) && m.w.c.j_2.a(this.capacity, that.capacity)) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }
}
