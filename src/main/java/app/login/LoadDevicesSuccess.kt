/*
 * Success callback that stores the loaded devices as the list in the owner's current state,
 * keeping its other fields.
 */
package app.login

/**
 * Success listener for [LoginServersViewModel].
 */
class LoadDevicesSuccess(
  private val owner: LoginServersViewModel.ConnectObserver<*>,
) : (List<LoginServerDevice>) -> Unit {

  override fun invoke(data: List<LoginServerDevice>) {
    val liveData = owner.liveData
    val state = liveData.value
    // A null state stays null.
    liveData.value = state?.copy(data = data)
  }
}
