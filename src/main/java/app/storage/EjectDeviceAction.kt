/*
 * Sends the eject request for one device through the storage screen's view model when invoked.
 */
package app.storage

import app.billing.util.toLiveDataCompletable as bindCompletableLifecycle
import app.billing.util.applyCompletableSchedulers as observeOnMainCompletable
import sk.ixbevel.dsmanager.screens.storage.StorageFragment as StorageScreen

/**
 * Ejects one external device.
 */
internal class EjectDeviceAction(
    private val externalDeviceId: String,
    private val screen: StorageScreen
) : () -> Unit {

  /**
   * Results arrive on the main thread, and loading is bound to the call. The subscription is kept
   * in disposables and released with them.
   */
  override fun invoke() {
    // with makes the view model the receiver, so loading, disposables and the this given to
    // DismissTask and ErrorConsumer all refer to it.
    with(screen.viewModel) {
      storageRepository.api.ejectDevice(externalDeviceId)
          .observeOnMainCompletable()
          .bindCompletableLifecycle(loading)
          .subscribe(DismissTask(this), ErrorConsumer(this))
          .also(disposables::add)
    }
  }
}
