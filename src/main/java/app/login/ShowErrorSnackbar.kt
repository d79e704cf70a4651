/*
 * Shows a message for a long duration in a Snackbar attached to the fragment's coordinator layout.
 */
package app.login

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.login.LoginServersFragment

/**
 * Shows an error message in a [Snackbar] of [LoginServersFragment].
 */
class ShowErrorSnackbar(private val owner: LoginServersFragment) : (String) -> Unit {

  override fun invoke(message: String) {
    // requireView throws IllegalStateException when the fragment has no view, so this must be
    // called only while the view exists.
    val view = owner.requireView().findViewById<CoordinatorLayout>(R.id.coordinator)
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
  }
}
