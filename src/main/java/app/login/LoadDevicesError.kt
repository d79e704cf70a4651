/*
 * Error callback that empties the device list and stores the failure as an Event in the owner's
 * state.
 */
package app.login

import app.billing.model.Event

/**
 * Error listener for [LoginServersViewModel].
 */
class LoadDevicesError(
  private val owner: LoginServersViewModel.ConnectObserver<*>,
) : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    val liveData = owner.liveData
    val state = liveData.value
    // A null state stays null, so nothing is posted before a state exists.
    liveData.value = state?.copy(data = listOf(), error = Event(error))
  }
}
