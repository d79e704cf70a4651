/*
 * Inflates the premium-feature layout and sends the user to the store list when its goToStore
 * button is pressed.
 */
package sk.ixbevel.dsmanager.screens.store

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.dashboard.DashboardFragmentDirections
import sk.ixbevel.dsmanager.R

/**
 * Shown instead of a module that is neither bought nor open in demo mode: says that the module is a
 * premium feature and leads to the store.
 */
class PremiumFeatureFragment : Fragment(R.layout.fragment_premium_feature) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.goToStore).setOnClickListener {
            // the Java class's Companion field, read as a value: a call through the name looks for a static member
            val directions: DashboardFragmentDirections.Companion = DashboardFragmentDirections.Companion
            // The action comes from DashboardFragmentDirections, so navigate throws unless the
            // current destination knows the toStoreListFragment action.
            findNavController().navigate(directions.toStoreListFragment())
        }
    }
}
