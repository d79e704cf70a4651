/*
 * Immutable snapshot of the storage screen: storage info, external USB storage data, two loading
 * flags and an error wrapped in an Event. ErrorConsumer builds each new snapshot with copy, whose
 * bit mask picks the fields carried over from the old one. The no-argument constructor yields a
 * state with everything null and both flags false.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import app.billing.model.Event;
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage;
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo;

public final class StorageState {
  public final DsStorageInfo.Data storageInfo;
  public final DsExternalUsbStorage.Data externalStorage;
  public final boolean loading;
  public final boolean blockingLoading;
  public final Event<Throwable> error;

  public StorageState(DsStorageInfo.Data storageInfo,
      DsExternalUsbStorage.Data externalStorage, boolean loading,
      boolean blockingLoading,
      Event<? extends Throwable> error) {
    this.storageInfo = storageInfo;
    this.externalStorage = externalStorage;
    this.loading = loading;
    this.blockingLoading = blockingLoading;
    // The cast is unchecked and has no runtime effect; it changes only the static type.
    this.error = (Event<Throwable>) error;
  }

  // Only the loading flags are taken from the arguments (unless masked); the other fields start out null.
  public StorageState(DsStorageInfo.Data storageInfo, DsExternalUsbStorage.Data externalStorage, boolean loading,
      boolean blockingLoading, Event error, int mask) {
    this.storageInfo = null;
    this.externalStorage = null;
    // Bit 4 forces loading to false and bit 8 forces blockingLoading to false; the other bits
    // change nothing here.
    this.loading = (mask & 4) != 0 ? false : loading;
    this.blockingLoading = (mask & 8) != 0 ? false : blockingLoading;
    this.error = null;
  }

  /**
   * Mask 31 includes bits 4 and 8, so both flags come out false.
   */
  public StorageState() {
    this(null, null, false, false,
        null, 31);
  }

  // Each set bit in mask keeps the matching value of state instead of the argument.
  public static StorageState copy(StorageState state, DsStorageInfo.Data storageInfo, DsExternalUsbStorage.Data externalStorage, boolean loading, boolean blockingLoading, Event error, int mask) {
    // Bits follow field order: 1 is storageInfo, 2 externalStorage, 4 loading, 8 blockingLoading
    // and 16 error. For example, mask 15 with a new error yields a state that differs from state
    // only in error, and mask 0 uses every argument as given.
    if ((mask & 1) != 0) {
      storageInfo = state.storageInfo;
    }
    if ((mask & 2) != 0) {
      externalStorage = state.externalStorage;
    }
    if ((mask & 4) != 0) {
      loading = state.loading;
    }
    if ((mask & 8) != 0) {
      blockingLoading = state.blockingLoading;
    }
    if ((mask & 16) != 0) {
      error = state.error;
    }
    return new StorageState(storageInfo, externalStorage, loading, blockingLoading, error);
  }

  public String toString() {
    return "StorageState(storageInfo=" + this.storageInfo + ", externalStorage=" + this.externalStorage + ", loading=" + this.loading + ", blockingLoading=" + this.blockingLoading + ", error=" + this.error + ")";
  }

  /**
   * The flags add 1 or 0 to the 31-multiplier fold, so two states that differ only in one flag get
   * different hashes.
   */
  public int hashCode() {
    DsStorageInfo.Data info = this.storageInfo;
    int result = (info != null ? info.hashCode() : 0) * 31;
    DsExternalUsbStorage.Data external = this.externalStorage;
    result = (result + (external != null ? external.hashCode() : 0)) * 31;
    boolean flag = this.loading;

    int loadingHash = flag ? 1 : 0;
    result = (result + loadingHash) * 31;
    flag = this.blockingLoading;
    int blockingHash = flag ? 1 : 0;
    result = (result + blockingHash) * 31;
    Event errorEvent = this.error;
    return result + (errorEvent != null ? errorEvent.hashCode() : 0);
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StorageState) {
        StorageState that = (StorageState)other;
        if (Intrinsics.areEqual(this.storageInfo, that.storageInfo) && Intrinsics.areEqual(this.externalStorage, that.externalStorage) && this.loading == that.loading && this.blockingLoading == that.blockingLoading && Intrinsics.areEqual(this.error, that.error)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
