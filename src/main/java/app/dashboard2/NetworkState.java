/*
 * Immutable snapshot of network screen state: a list of Ethernet interfaces, a loading flag and an
 * error event. The three-argument constructor stores its values as given, while copy$default
 * builds a new snapshot that keeps each field whose mask bit is set and takes the passed value
 * otherwise. The no-argument and masked constructors start from a state with no interfaces, no
 * error and loading off.
 */
package app.dashboard2;

import app.billing.model.Event;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sk.ixbevel.dsmanager.sdk.model.DsEthernetInterface;

public final class NetworkState {
    public final List<DsEthernetInterface.Data> interfaces;
    public final boolean loading;
    public final Event<Throwable> error;

    public NetworkState() {
        this(null, false, null, 7);
    }

    public NetworkState(List interfaces, boolean loading, Event error, int i) {
        // Bit 2 of the mask forces loading to false; the no-argument form passes 7, so a freshly
        // made state is never loading.
        loading = (i & 2) != 0 ? false : loading;
        // interfaces and error always start out empty here
        this.interfaces = null;
        this.loading = loading;
        this.error = null;
    }

    /**
     * Mask bits 1, 2 and 4 keep the source's interfaces, loading and error; for example mask 3
     * with a new event yields the same list and flag paired with that event.
     */
    public static NetworkState copy$default(NetworkState networkState, List list, boolean z, Event event, int i) {
        if ((i & 1) != 0) {
            list = networkState.interfaces;
        }
        if ((i & 2) != 0) {
            z = networkState.loading;
        }
        if ((i & 4) != 0) {
            event = networkState.error;
        }
        return new NetworkState(list, z, event);
    }

    public NetworkState(List<DsEthernetInterface.Data> list, boolean z, Event<? extends Throwable> event) {
        this.interfaces = list;
        this.loading = z;
        this.error = (Event<Throwable>) event;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkState)) return false;
        NetworkState state = (NetworkState) other;
        return Intrinsics.areEqual(interfaces, state.interfaces)
                && loading == state.loading
                && Intrinsics.areEqual(error, state.error);
    }

    @Override
    public int hashCode() {
        List<DsEthernetInterface.Data> list = interfaces;
        int hash = (list != null ? list.hashCode() : 0) * 31;
        boolean z = loading;
        int value = 0;
        if (z) {
            value = 1;
        }
        // Loading adds 1 or 0 before the next multiply by 31, matching its part in equals.
        int hashZ = hash + value;
        Event<Throwable> th = error;
        return hashZ * 31 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NetworkState(interfaces=" + interfaces
                + ", loading=" + loading
                + ", error=" + error + ")";
    }
}
