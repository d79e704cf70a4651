package sk.ixbevel.dsmanager.screens.dashboard

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dashboard.CardAboveDashboardTitle
import app.settings.order.DashboardTouchCallback
import app.ui.viewholder.BaseDashboardAdapter
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import sk.ixbevel.dsmanager.DashboardScreens
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.ScreensTestApp
import sk.ixbevel.dsmanager.layOut
import sk.ixbevel.dsmanager.abs.Settings
import sk.ixbevel.dsmanager.screens.dashboard_settings.DashboardSettingsFragment
import sk.ixbevel.dsmanager.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensTestApp::class)
class DashboardOrderTest {
    private val screens = DashboardScreens(ApplicationProvider.getApplicationContext())

    private fun DashboardFragment.titles() =
        (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as BaseDashboardAdapter).currentList
            .filterIsInstance<CardAboveDashboardTitle>().map { it.title }

    @Test
    fun editOpensTheOrderDialogWhereADragReordersTheDashboardAndResetRestoresIt() {
        screens.loginToDemo()
        val dashboard = screens.show(DashboardFragment())
        waitFor { dashboard.titles().size == 7 }
        dashboard.onOptionsItemSelected(RoboMenuItem(R.id.action_dashboard_edit))
        assertEquals(R.id.dashboardSettingsFragment, screens.navController.currentDestination!!.id)

        val order = screens.show(DashboardSettingsFragment())
        val recycler = order.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { layOut(recycler).findViewHolderForAdapterPosition(1) != null }
        // the drag of the first row's handle onto the second, as ItemTouchHelper reports it
        val drag = DashboardTouchCallback(order, 51, 0)
        drag.onMove(recycler, recycler.findViewHolderForAdapterPosition(0)!!, recycler.findViewHolderForAdapterPosition(1)!!)
        waitFor { order.savedOrder.startsWith("NETWORK_SYSTEM") }
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)

        assertEquals("NETWORK_SYSTEM_STORAGE_USERS_PACKAGES_LOGS_TASKS", Settings.dashboardOrder)
        waitFor { dashboard.titles().first() == "Network" }
        assertEquals(listOf("Network", "System", "Storage", "Users", "Packages", "Logs", "Tasks"), dashboard.titles())

        order.requireView().findViewById<MaterialButton>(R.id.resetButton).performClick()
        assertEquals("SYSTEM_NETWORK_STORAGE_USERS_PACKAGES_LOGS_TASKS", Settings.dashboardOrder)
        waitFor { dashboard.titles().first() == "System" }
    }
}
