package app.dashboard2

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsEthernetInterface

/** Copies the state with the named fields replaced. */
fun NetworkState.copy(
    interfaces: List<DsEthernetInterface.Data>? = this.interfaces,
    loading: Boolean = this.loading,
    error: Event<Throwable>? = this.error
) = NetworkState(interfaces, loading, error)
