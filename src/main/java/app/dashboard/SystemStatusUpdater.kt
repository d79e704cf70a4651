package app.dashboard

import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus

internal class SystemStatusUpdater(private val observer: SystemObserver) : (DsSystemStatus.Data) -> Unit {
  override fun invoke(status: DsSystemStatus.Data) {
    with(observer) {
      // If _liveData holds null, the copy is skipped and the status is dropped.
      _liveData.value = _liveData.value?.copy(systemStatus = status)
    }
  }
}
