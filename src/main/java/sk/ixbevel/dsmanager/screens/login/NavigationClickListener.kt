/*
 * Click handler for the drawer's four bottom entries, chosen by the option number DrawerFragment
 * passes: 0 opens a support email, 1 the store list, 2 settings, and 3 logs out through
 * MainActivity. The first three then close the drawer the fragment sits in, and any other number
 * does nothing.
 */
package sk.ixbevel.dsmanager.screens.login

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import app.billing.util.sendSupportEmail
import com.google.android.material.navigation.NavigationView
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.MainActivity

class NavigationClickListener(private val option: Int, private val fragment: DrawerFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {

        when (option) {
            0 -> {
                sendSupportEmail(fragment.requireActivity())
                closeDrawer()
            }

            1 -> {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.storeListFragment, null, null, null)
                closeDrawer()
            }
            2 -> {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.settingsFragment, null, null, null)
                closeDrawer()
            }

            // Logout does not close the drawer. It does nothing when the fragment has no activity
            // or that activity is not a MainActivity.
            3 -> {
                (fragment.activity as? MainActivity)?.logout()
            }
        }

    }

    /**
     * Mirrors DrawerFragment's private closeDrawer: it acts only when both ancestors are found.
     */
    private fun closeDrawer() {
        val nav = fragment.view?.parentOfType<NavigationView>()
        val drawer = fragment.view?.parentOfType<DrawerLayout>()
        if (nav != null) {
            drawer?.closeDrawer(nav, true)
        }
    }
}
