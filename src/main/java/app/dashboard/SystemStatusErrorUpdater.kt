/*
 * On failure, sets the observer's state to a copy holding a default DsSystemStatus.Data and the
 * error in an Event; a null state stays null.
 */
package app.dashboard

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus

internal class SystemStatusErrorUpdater(private val observer: DashboardViewModel.SystemObserver<*>) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    with(observer) {
      liveData.value = liveData.value?.copy(systemStatus = DsSystemStatus.Data(), error = Event(throwable))
    }
  }
}
