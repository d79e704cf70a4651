/*
 * Checks the dashboard's reorder screen end to end. After a demo login, the toolbar's edit action
 * opens the settings fragment, where raw touch events sent to its RecyclerView drag the first
 * row's handle below the second row. The test then checks the saved Settings.dashboardOrder and
 * the dashboard's title cards, and finally that the reset button restores the default order.
 * titles reads the dashboard adapter's currentList, so it reflects the last list submitted to the
 * adapter.
 */
package sk.ixbevel.dsmanager.screens.dashboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.CardAboveDashboardTitle
import app.ui.viewholder.BaseDashboardAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.abs.Settings
import sk.ixbevel.dsmanager.loginToDemo
import sk.ixbevel.dsmanager.nav
import sk.ixbevel.dsmanager.screen
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.screens.dashboard_settings.DashboardSettingsFragment
import sk.ixbevel.dsmanager.waitFor

class DashboardOrderTest : StartedAppTest() {
    /**
     * The dashboard's section titles in list order, read from the dashboard fragment's adapter.
     */
    private fun MainActivity.titles() =
        (screen<DashboardFragment>().requireView().findViewById<RecyclerView>(R.id.recycler).adapter as BaseDashboardAdapter).currentList
            .filterIsInstance<CardAboveDashboardTitle>().map { it.title }

    /** A finger pressed at ([x], [y]) of [view]'s coordinates, moved or lifted there. */
    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    @Test
    fun editOpensTheOrderDialogWhereADragReordersTheDashboardAndResetRestoresIt() {
        val activity = launch().loginToDemo()
        // Seven titles mean every demo section has been submitted.
        waitFor { activity.titles().size == 7 }
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar menu may not hold the edit item yet when the dashboard first shows, so the
        // test waits for it.
        waitFor { toolbar.menu.findItem(R.id.action_dashboard_edit) != null }
        toolbar.menu.performIdentifierAction(R.id.action_dashboard_edit, 0)
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardSettingsFragment }

        val order = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<DashboardSettingsFragment>().single()
        val recycler = order.requireView().findViewById<RecyclerView>(R.id.recycler)
        // A second row with a height means layout has run, so the coordinates used for the drag
        // are real.
        waitFor { recycler.findViewHolderForAdapterPosition(1)?.itemView?.height ?: 0 > 0 }
        // the first row's handle pressed, dragged below the second row and let go
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        val handle = first.findViewById<View>(R.id.dragHandle)
        // x and y are the handle's centre in the RecyclerView's coordinates: the row's offset plus
        // the handle's offset plus half its size.
        val x = first.left + handle.left + handle.width / 2f
        val y = first.top + handle.top + handle.height / 2f
        touch(recycler, MotionEvent.ACTION_DOWN, x, y)
        // Four moves of 0.4 row heights each carry the finger 1.6 rows down, past the second row,
        // so the first two rows swap.
        for (step in 1..4) touch(recycler, MotionEvent.ACTION_MOVE, x, y + step * first.height * 0.4f)
        // The new order is saved while the finger is still down, before ACTION_UP.
        waitFor { order.savedOrder.startsWith("NETWORK_SYSTEM") }
        // Lifting at the last move's position ends the drag.
        touch(recycler, MotionEvent.ACTION_UP, x, y + first.height * 1.6f)

        // Only System and Network swap; the rest keep the default order that reset restores below.
        assertEquals("NETWORK_SYSTEM_STORAGE_USERS_PACKAGES_LOGS_TASKS", Settings.dashboardOrder)
        waitFor { activity.titles().first() == "Network" }
        assertEquals(listOf("Network", "System", "Storage", "Users", "Packages", "Logs", "Tasks"), activity.titles())

        order.requireView().findViewById<View>(R.id.resetButton).performClick()
        // The default order is already saved when performClick returns, while the dashboard's
        // titles follow later.
        assertEquals("SYSTEM_NETWORK_STORAGE_USERS_PACKAGES_LOGS_TASKS", Settings.dashboardOrder)
        waitFor { activity.titles().first() == "System" }
    }
}
