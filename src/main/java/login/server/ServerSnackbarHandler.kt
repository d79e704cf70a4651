/*
 * Shows each given string as a long Snackbar in the fragment's coordinator view; requireView
 * throws unless the fragment currently has a view.
 */
package login.server

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.login.add.server.LoginAddServerFragment

class ServerSnackbarHandler(val fragment: LoginAddServerFragment) : (String) -> Unit {
    override fun invoke(data: String) {
        Snackbar.make(fragment.requireView().findViewById<CoordinatorLayout>(R.id.coordinator), data, Snackbar.LENGTH_LONG)
            .show()
    }
}
