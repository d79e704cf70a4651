/*
 * Dashboard entry wrapping a list of used/total volume pairs. Equality and hash delegate to the
 * list, so two overviews are equal when their lists hold equal volumes in the same order.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

import java.util.List;

public final class StorageOverview implements DashboardItem {
  public final List<StorageOverviewVolume> volumes;

  public StorageOverview(List<StorageOverviewVolume> volumes) {
    this.volumes = volumes;
  }

  public String toString() {
    return "StorageOverview(volumes=" + this.volumes + ")";
  }

  /**
   * A null list hashes to 0, which matches equals treating two null lists as equal.
   */
  public int hashCode() {
    List<StorageOverviewVolume> value = this.volumes;
    return value != null ? value.hashCode() : 0;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StorageOverview) {
        StorageOverview that = (StorageOverview)other;
        if (Intrinsics.areEqual(this.volumes, that.volumes)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
