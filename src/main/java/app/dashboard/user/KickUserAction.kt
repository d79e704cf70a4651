/*
 * Sends the kick request through the users screen's view model. The request runs on the io pool,
 * results come back on the main thread, and the loading flag is true while it runs. The reload and
 * the failure handling are passed to separate action objects.
 */
package app.dashboard.user

import app.billing.util.toLiveDataCompletable
import app.billing.util.applyCompletableSchedulers
import sk.ixbevel.dsmanager.screens.users.UsersFragment

/**
 * Kicks one connection, given by who and from, once the user confirms.
 */
internal class KickUserAction(
    private val screen: UsersFragment,
    private val who: String,
    private val from: String
) : () -> Unit {

  /**
   * On success the users reload; a failure goes into the state. The subscription is kept in the
   * view model's disposables.
   */
  override fun invoke() {
    with(screen.viewModel) {
      connectionRepository.api.kickConnection(who, from)
          .applyCompletableSchedulers()
          .toLiveDataCompletable(loading)
          .subscribe(UsersRefreshAction(this), UsersFailureConsumer(this))
          .also(disposables::add)
    }
  }
}
