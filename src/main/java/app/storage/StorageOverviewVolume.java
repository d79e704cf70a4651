/*
 * Pair of nullable used and total amounts held in the StorageOverview list; unlike the other
 * entries, it does not implement DashboardItem.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

public final class StorageOverviewVolume {
  public final Long used;
  public final Long total;

  public StorageOverviewVolume(Long used, Long total) {
    this.used = used;
    this.total = total;
  }

  public String toString() {
    return "StorageOverviewVolume(used=" + this.used + ", total=" + this.total + ")";
  }

  /**
   * Computes the used hash times 31 plus the total hash, with nulls counting as 0; for example,
   * used 2 and total 10 give 2*31+10 = 72.
   */
  public int hashCode() {
    Long value = this.used;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.total;
    return result + (value != null ? value.hashCode() : 0);
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StorageOverviewVolume) {
        StorageOverviewVolume that = (StorageOverviewVolume)other;
        if (Intrinsics.areEqual(this.used, that.used) && Intrinsics.areEqual(this.total, that.total)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
