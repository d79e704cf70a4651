/*
 * Immutable dashboard entry describing an external device by five nullable strings, with value
 * equality over all of them. The diff callback uses id as the row's identity and full equality to
 * detect changed contents.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

public final class ExternalDevice implements DashboardItem {
  public final String id;
  public final String name;
  public final String product;
  public final String type;
  public final String status;

  public ExternalDevice(String id, String name, String product,
      String type, String status) {
    this.id = id;
    this.name = name;
    this.product = product;
    this.type = type;
    this.status = status;
  }

  public String toString() {
    return "ExternalDevice(id=" + this.id + ", name=" + this.name + ", product=" + this.product + ", type=" + this.type + ", status=" + this.status + ")";
  }

  /**
   * Folds the fields in declaration order with multiplier 31, with null counting as 0; for
   * example, only id "a" (hash 97) set gives 97*31^4 = 89581537.
   */
  public int hashCode() {
    String value = this.id;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.name;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.product;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.type;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.status;
    return result + (value != null ? value.hashCode() : 0);
  }

  /**
   * Compares every field null-safely, so two devices whose fields are all null are equal, which
   * agrees with hashCode.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ExternalDevice) {
        ExternalDevice that = (ExternalDevice)other;
        if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.product, that.product) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.status, that.status)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
