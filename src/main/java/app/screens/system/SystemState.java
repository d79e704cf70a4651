/*
 * Immutable snapshot of the system screen: status, info and ups data, two loading flags and an
 * optional error wrapped in Event. State changes go through copy, whose bit mask says which fields
 * of the old state are kept and which come from the arguments. The failure handlers in this
 * package use copy to attach an error. The no-argument constructor gives the starting state, with
 * all data and the error null and both flags false.
 */
package app.screens.system;

import app.billing.model.Event;
import kotlin.jvm.internal.Intrinsics;
import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo;
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus;
import sk.ixbevel.dsmanager.sdk.model.DsUps;

public final class SystemState {
    public final boolean loading;
    public final boolean blockingLoading;
    public final DsSystemStatus.Data status;
    public final DsSystemInfo.Data info;
    public final DsUps.Data ups;
    public final Event<Throwable> error;

    public SystemState() {
        // Mask 63 sets all six bits, including bits 8 and 16, which reset the flags to false.
        this(null, null, null, false, false, null, 63);
    }

    /**
     * Canonical constructor reached from copy; the unchecked cast narrows the covariant Event type
     * for storage.
     */
    public SystemState(DsSystemStatus.Data dsSystemStatus, DsSystemInfo.Data dsSystemInfo, DsUps.Data dsUps, boolean loading, boolean blockingLoading, Event<? extends Throwable> event) {
        this.status = dsSystemStatus;
        this.info = dsSystemInfo;
        this.ups = dsUps;
        this.loading = loading;
        this.blockingLoading = blockingLoading;
        this.error = (Event<Throwable>) event;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SystemState) {
                SystemState systemState = (SystemState) obj;
                // All six fields must match: the data objects and the error are compared
                // null-safely through Intrinsics.areEqual, and the flags are compared by value.
                if (Intrinsics.areEqual(this.status, systemState.status) && Intrinsics.areEqual(this.info, systemState.info)
                        && Intrinsics.areEqual(this.ups, systemState.ups) && this.loading == systemState.loading
                        && this.blockingLoading == systemState.blockingLoading
                        && Intrinsics.areEqual(this.error, systemState.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DsSystemStatus.Data dsSystemStatus = this.status;
        int hashCode = (dsSystemStatus != null ? dsSystemStatus.hashCode() : 0) * 31;
        DsSystemInfo.Data dsSystemInfo = this.info;
        int hashCode2 = (hashCode + (dsSystemInfo != null ? dsSystemInfo.hashCode() : 0)) * 31;
        DsUps.Data dsUps = this.ups;
        int hashCode3 = (hashCode2 + (dsUps != null ? dsUps.hashCode() : 0)) * 31;
        // Each flag contributes 1 or 0 before the next multiplication by 31; with everything null
        // and only blockingLoading true, the result is 1*31 = 31.
        int hashCode4 = (hashCode3 + (this.loading ? 1 : 0)) * 31;
        int hashCode5 = (hashCode4 + (this.blockingLoading ? 1 : 0)) * 31;
        Event<Throwable> event = this.error;
        return hashCode5 + (event != null ? event.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SystemState(status=");
        builder.append(this.status);
        builder.append(", info=");
        builder.append(this.info);
        builder.append(", ups=");
        builder.append(this.ups);
        builder.append(", loading=");
        builder.append(this.loading);
        builder.append(", blockingLoading=");
        builder.append(this.blockingLoading);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(")");
        return builder.toString();
    }

    // Set bits of mask replace the flags with their defaults; the data and error always start empty.
    public SystemState(DsSystemStatus.Data dsSystemStatus, DsSystemInfo.Data dsSystemInfo, DsUps.Data dsUps, boolean loading, boolean blockingLoading, Event event, int mask) {
        this.status = null;
        this.info = null;
        this.ups = null;
        // Bit 8 governs loading and bit 16 governs blockingLoading, matching the positions copy
        // uses; here the three data fields occupy bits 1, 2 and 4, unlike in UsersState.
        this.loading = (mask & 8) != 0 ? false : loading;
        this.blockingLoading = (mask & 16) != 0 ? false : blockingLoading;
        this.error = null;
    }

    // Set bits of mask keep the matching value of the given state.
    public static SystemState copy(SystemState state, DsSystemStatus.Data dsSystemStatus, DsSystemInfo.Data dsSystemInfo, DsUps.Data dsUps, boolean loading, boolean blockingLoading, Event event, int mask) {
        // Mask bits 1, 2, 4, 8, 16 and 32 keep status, info, ups, loading, blockingLoading and
        // error from state; mask 31 keeps everything but error, so the given event replaces it and
        // the null data arguments are ignored.
        DsSystemStatus.Data newStatus = (mask & 1) != 0 ? state.status : dsSystemStatus;
        DsSystemInfo.Data newInfo = (mask & 2) != 0 ? state.info : dsSystemInfo;
        DsUps.Data newUps = (mask & 4) != 0 ? state.ups : dsUps;
        boolean newLoading = (mask & 8) != 0 ? state.loading : loading;
        boolean newBlockingLoading = (mask & 16) != 0 ? state.blockingLoading : blockingLoading;
        Event newError = (mask & 32) != 0 ? state.error : event;
        return new SystemState(newStatus, newInfo, newUps, newLoading, newBlockingLoading, newError);
    }
}
