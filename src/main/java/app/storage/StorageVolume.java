/*
 * Immutable dashboard entry for one storage volume, holding name, description, status and nullable
 * used and total amounts. The diff callback uses name as the row's identity and full equality for
 * its contents, so a change in used space is reported as a content change of the same row.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

public final class StorageVolume implements DashboardItem {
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

  /**
   * Folds the fields in declaration order with multiplier 31, with nulls counting as 0; for
   * example, with only used = 1L set the result is 1*31 = 31.
   */
  public int hashCode() {
    String value = this.name;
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

  /**
   * Compares all five fields null-safely, so an entry whose used is null differs from one whose
   * used is 0.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StorageVolume) {
        StorageVolume that = (StorageVolume)other;
        if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.status, that.status) && Intrinsics.areEqual(this.used, that.used) && Intrinsics.areEqual(this.total, that.total)) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }
}
