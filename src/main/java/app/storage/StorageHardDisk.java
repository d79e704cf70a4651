/*
 * Immutable dashboard entry for one hard disk, holding disk number, model, type, temperature and
 * capacity, all nullable. Equality covers every field, while the diff callback treats disks with
 * the same diskNo as the same row, so a temperature change shows up as changed contents.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

public final class StorageHardDisk implements DashboardItem {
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

  /**
   * Fields fold in declaration order with multiplier 31, with nulls counting as 0; the boxed Long
   * uses its own hashCode, so a capacity of 5L adds 5.
   */
  public int hashCode() {
    String value = this.diskNo;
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

  /**
   * Compares all five fields null-safely; Integer and Long are compared with equals, not by
   * identity.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StorageHardDisk) {
        StorageHardDisk that = (StorageHardDisk)other;
        if (Intrinsics.areEqual(this.diskNo, that.diskNo) && Intrinsics.areEqual(this.model, that.model) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.temperature, that.temperature) && Intrinsics.areEqual(this.capacity, that.capacity)) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }
}
