/*
 * Copies the observer's current state with the new system status; if the LiveData holds null, it
 * stays null.
 */
package app.dashboard

import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus

internal class SystemStatusUpdater(private val observer: DashboardViewModel.SystemObserver<*>) : (DsSystemStatus.Data) -> Unit {
  override fun invoke(status: DsSystemStatus.Data) {
    with(observer) {
      liveData.value = liveData.value?.copy(systemStatus = status)
    }
  }
}
