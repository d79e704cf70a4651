package app.screens.system

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus
import sk.ixbevel.dsmanager.sdk.model.DsUps

/** Copies the state with the named fields replaced. */
fun SystemState.copy(
    status: DsSystemStatus.Data? = this.status,
    info: DsSystemInfo.Data? = this.info,
    ups: DsUps.Data? = this.ups,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<Throwable>? = this.error
) = SystemState(status, info, ups, loading, blockingLoading, error)
