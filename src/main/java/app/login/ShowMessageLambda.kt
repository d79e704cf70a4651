/*
 * A callable object that shows a message in a long Snackbar on the fragment's coordinator view;
 * requireView throws if the fragment has no view yet.
 */
package app.login

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.login.DrawerFragment

class ShowMessageLambda(private val fragment: DrawerFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        Snackbar.make(
                fragment.requireView().findViewById<CoordinatorLayout>(R.id.coordinator),
                msg,
                Snackbar.LENGTH_LONG
        ).show()
    }
}
