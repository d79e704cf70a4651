/*
 * Immutable snapshot of the users screen: current connections, account list, two loading flags and
 * an optional error wrapped in Event. New states are built with copy, which takes the old state,
 * candidate values and a bit mask that chooses which old values survive. UsersFailureConsumer uses
 * copy to attach an error while keeping everything else. The no-argument constructor yields the
 * starting state, with no data, no error and both flags false.
 */
package app.dashboard.user;

import app.billing.model.Event;
import kotlin.jvm.internal.Intrinsics;
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection;
import sk.ixbevel.dsmanager.sdk.model.DsUser;

public final class UsersState {
    public final boolean loading;
    public final boolean blockingLoading;
    public final DsCurrentConnection.Data connectedUsers;
    public final DsUser.Data users;
    public final Event<Throwable> error;

    public UsersState() {
        // Mask 31 sets every bit, so both flags fall back to false; the data and error are null
        // regardless of the mask.
        this(null, null, false, false, null, 31);
    }

    /**
     * Canonical constructor reached from copy; the cast stores a covariant Event as
     * Event<Throwable>.
     */
    public UsersState(DsCurrentConnection.Data data, DsUser.Data data2, boolean loading, boolean blockingLoading, Event<? extends Throwable> event) {
        this.connectedUsers = data;
        this.users = data2;
        this.loading = loading;
        this.blockingLoading = blockingLoading;
        this.error = (Event<Throwable>) event;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UsersState) {
                UsersState usersState = (UsersState) obj;
                if (Intrinsics.areEqual(this.connectedUsers, usersState.connectedUsers) && Intrinsics.areEqual(this.users, usersState.users)
                        && this.loading == usersState.loading && this.blockingLoading == usersState.blockingLoading
                        && Intrinsics.areEqual(this.error, usersState.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DsCurrentConnection.Data data = this.connectedUsers;
        int hashCode = (data != null ? data.hashCode() : 0) * 31;
        DsUser.Data data2 = this.users;
        int hashCode2 = (hashCode + (data2 != null ? data2.hashCode() : 0)) * 31;
        // Each boolean adds 1 or 0; with everything null and only loading true, the result is
        // ((0+1)*31+0)*31 = 961.
        int hashCode3 = (hashCode2 + (this.loading ? 1 : 0)) * 31;
        int hashCode4 = (hashCode3 + (this.blockingLoading ? 1 : 0)) * 31;
        Event<Throwable> event = this.error;
        return hashCode4 + (event != null ? event.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UsersState(connectedUsers=");
        builder.append(this.connectedUsers);
        builder.append(", users=");
        builder.append(this.users);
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
    public UsersState(DsCurrentConnection.Data data, DsUser.Data data2, boolean loading, boolean blockingLoading, Event event, int mask) {
        this.connectedUsers = null;
        this.users = null;
        // Bit 4 guards loading and bit 8 guards blockingLoading, the same bits that copy uses for
        // those fields.
        this.loading = (mask & 4) != 0 ? false : loading;
        this.blockingLoading = (mask & 8) != 0 ? false : blockingLoading;
        this.error = null;
    }

    // Set bits of mask keep the matching value of the given state.
    public static UsersState copy(UsersState state, DsCurrentConnection.Data data, DsUser.Data data2, boolean loading, boolean blockingLoading, Event event, int mask) {
        // Bits 1, 2, 4, 8 and 16 select connectedUsers, users, loading, blockingLoading and error
        // in that order; for example, mask 15 keeps the first four and takes the given error,
        // while mask 0 builds the state entirely from the arguments.
        DsCurrentConnection.Data newConnectedUsers = (mask & 1) != 0 ? state.connectedUsers : data;
        DsUser.Data newUsers = (mask & 2) != 0 ? state.users : data2;
        boolean newLoading = (mask & 4) != 0 ? state.loading : loading;
        boolean newBlockingLoading = (mask & 8) != 0 ? state.blockingLoading : blockingLoading;
        Event newError = (mask & 16) != 0 ? state.error : event;
        return new UsersState(newConnectedUsers, newUsers, newLoading, newBlockingLoading, newError);
    }
}
