/*
 * Copies the observer's current dashboard state with connectedUsers replaced by the new data; a
 * null state stays null.
 */
package app.dashboard

import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection

internal class ConnectionSuccessHandler(
    private val observer: DashboardViewModel.ConnectionObserver<*>
) : (DsCurrentConnection.Data) -> Unit {
    override fun invoke(data: DsCurrentConnection.Data) {
        observer.liveData.value = observer.liveData.value?.copy(connectedUsers = data)
    }
}
