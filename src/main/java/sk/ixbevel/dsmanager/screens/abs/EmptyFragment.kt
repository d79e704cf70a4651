/*
 * Placeholder screen that navigates into the authorized graph with empty arguments as soon as its
 * view exists, so the drawer can route through it after a device is chosen.
 */
package sk.ixbevel.dsmanager.screens.abs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import sk.ixbevel.dsmanager.R

class EmptyFragment : Fragment(R.layout.fragment_empty) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = NavHostFragment.findNavController(this)
        navController.navigate(R.id.action_emptyFragment_to_authorizedGraph, Bundle(), null, null)
    }
}
