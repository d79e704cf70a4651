package app.login

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.login.DrawerFragment

class ShowMessageLambda(private val host: DrawerFragment.MessageHandler) : (String) -> Unit {
    /**
     * The drawer view must contain R.id.coordinator, or the cast throws before the message is
     * shown.
     */
    override fun invoke(msg: String) {
        Snackbar.make(
                host.drawer.`_$_findCachedViewById`(R.id.coordinator) as CoordinatorLayout,
                msg,
                Snackbar.LENGTH_LONG
        ).show()
    }
}
