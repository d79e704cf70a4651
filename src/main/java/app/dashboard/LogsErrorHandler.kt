/*
 * On a failed logs load, empties logs in the observer's dashboard state and wraps the error in an
 * Event.
 */
package app.dashboard

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsLogs

internal class LogsErrorHandler(private val observer: DashboardViewModel.LogsObserver<*>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        observer.liveData.value =
            observer.liveData.value?.copy(logs = DsLogs.Data(), error = Event(e))
    }
}
