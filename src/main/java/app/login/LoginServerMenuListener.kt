/*
 * Handles the popup menu of a device card. Edit navigates to the add-device-and-user graph with
 * the device's credentials id, host and user name as arguments; remove asks for confirmation and
 * only then removes the server. Both branches cast item to ClickToDeviceMore, so the listener must
 * be built from that event. Every menu id, known or not, returns true, which marks the click as
 * handled.
 */
package app.login

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.billing.model.LaunchWithProgressSuspend
import kotlinx.coroutines.launch
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.login.LoginServersFragment
import timber.log.Timber

/**
 * Click listener for [PopupMenu] in [LoginServersFragment].
 */
class LoginServerMenuListener(
  private val fragment: LoginServersFragment,
  private val item: ClickEvent,
) : PopupMenu.OnMenuItemClickListener {

  override fun onMenuItemClick(menuItem: MenuItem): Boolean =
    when (menuItem.itemId) {
      R.id.action_login_more_edit -> {
        Timber.d("ClickToDeviceMoreEdit")
        NavHostFragment.findNavController(fragment).navigate(
          /* resId = */
          R.id.action_loginServersFragment_to_addDeviceAndUserGraph,
          /* args = */
          Bundle().apply {
            with((item as ClickEvent.ClickToDeviceMore).loginServerDevice) {
              putString("editCredentialsId", serverId)
              putString("editHostNameOrQuickConnect", host)
              putString("editUserName", userName)
            }
          },
          /* navOptions = */
          null,
          /* navigatorExtras = */
          null
        )
        true
      }
      R.id.action_login_more_remove -> {
        Timber.d("ClickToDeviceMoreRemove")
        fragment.showConfirmDialog {
          val viewModel = fragment.viewModel
          val device = (item as ClickEvent.ClickToDeviceMore).loginServerDevice
          viewModel.viewModelScope.launch {
            // The removal runs through LaunchWithProgressSuspend with the view model's repository,
            // inside a coroutine launched in viewModelScope, so it is cancelled when the view
            // model is cleared.
            LaunchWithProgressSuspend(viewModel.repository) { viewModel.removeLoginServer(device) }.run(this)
          }
        }
        true
      }
      else -> true
    }
}
