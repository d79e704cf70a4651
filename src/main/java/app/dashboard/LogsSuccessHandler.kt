/*
 * Writes freshly loaded logs into a copy of the observer's dashboard state; a null state stays
 * null.
 */
package app.dashboard

import sk.ixbevel.dsmanager.sdk.model.DsLogs

internal class LogsSuccessHandler(private val observer: DashboardViewModel.LogsObserver<*>) :
    (DsLogs.Data) -> Unit {
    override fun invoke(data: DsLogs.Data) {
        observer.liveData.value = observer.liveData.value?.copy(logs = data)
    }
}
