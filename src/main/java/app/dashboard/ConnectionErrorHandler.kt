/*
 * On a failed connection load, resets connectedUsers to an empty DsCurrentConnection.Data and
 * wraps the error in an Event; a null state stays null.
 */
package app.dashboard

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection

internal class ConnectionErrorHandler(
    private val observer: DashboardViewModel.ConnectionObserver<*>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        observer.liveData.value = observer.liveData.value?.copy(
            connectedUsers = DsCurrentConnection.Data(),
            error = Event(e)
        )
    }
}
