/*
 * Checks that a new logs state and a utilization sample arriving back to back both reach the
 * dashboard. OnSample observers are added to the activity's UtilizationViewModel usages; once
 * armed, they push a shorter logs answer into the logs repository from inside the delivery of a
 * sample. The test relies on observers being called in the order they were added: one added before
 * the dashboard observes again sends the state ahead of the dashboard's turn with the sample, and
 * one added later sends it after. Each case waits for the new log count, then checks that the
 * network graph holds at least as many points as the sample.
 */
package sk.ixbevel.dsmanager.screens.dashboard

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.billing.model.Resource
import app.dashboard.NetworkGraphDashboardPlaceholder
import app.dashboard.SystemHealth
import app.dashboard.user.ConnectedUser
import app.logs.LogEntry
import app.packages.PackageItem
import app.storage.StorageOverview
import app.task.list.Task
import app.utilization.Utilization
import app.utilization.UtilizationViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.items
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.loginToDemo
import sk.ixbevel.dsmanager.nav
import sk.ixbevel.dsmanager.screen
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.sdk.model.DsLogs
import sk.ixbevel.dsmanager.waitFor

/** A dashboard state and a utilization sample that come one right after the other, before a list is diffed. */
class DashboardRaceTest : StartedAppTest() {
    /** Runs [answer] on the first sample after it is armed, in this observer's turn among the sample's observers. */
    private class OnSample(private val answer: () -> Unit) : Observer<List<Utilization>> {
        /**
         * Set only after setup, so samples delivered while the dashboard loads are ignored.
         */
        var armed = false
        var sample: List<Utilization>? = null

        override fun onChanged(t: List<Utilization>) {
            if (armed) {
                // Disarmed before answer runs, so only one sample triggers it even if answer leads
                // to another delivery.
                armed = false
                // Kept so the graph can be compared with this sample's size.
                sample = t
                answer()
            }
        }
    }

    /**
     * The graph may hold more points than the sample, hence at least its size; fewer would mean
     * the sample was dropped.
     */
    private fun assertGraphHolds(activity: MainActivity, sample: List<Utilization>) =
        assertTrue("the graph holds the sample", activity.items().filterIsInstance<NetworkGraphDashboardPlaceholder>().single().utilizationList.size >= sample.size)

    @Test
    fun aStateAndASampleArrivingTogetherBothShow() {
        val activity = launch().loginToDemo()
        val dashboard = activity.screen<DashboardFragment>()
        // Gets the UtilizationViewModel stored for the activity, using the dashboard's own
        // factory.
        val usages = ViewModelProvider(activity, dashboard.utilizationViewModelFactory)[UtilizationViewModel::class.java].usages
        val logs = dashboard.dashboardViewModelFactory.logsRepository.logs
        val loaded = {
            activity.items().run {
                any { it is SystemHealth } && any { it is StorageOverview } && any { it is ConnectedUser } &&
                    count { it is PackageItem } == 2 && any { it is Task } && count { it is LogEntry } == 3
            } && !dashboard.viewModel.events.value!!.loading
        }
        waitFor(30_000, loaded)
        // The demo's loaded logs, reused to build the shortened answers.
        val demoLogs = (logs.value as Resource.Success<DsLogs.Data>).data
        // the logs section answered again with its first rows, as the logs repository takes an answer
        fun answerLogs(rows: Int) { logs.value = Resource.Success(demoLogs.copy(items = demoLogs.items!!.take(rows))) }

        // a state just before a sample: this observer comes before the dashboard's, which observes again when the
        // dashboard comes back from the drawer's settings
        val before = OnSample { answerLogs(1) }
        // Added now, while the dashboard is still observing; the trip to settings below makes the
        // dashboard observe again, after this observer.
        usages.observeForever(before)
        // Leaving the dashboard for settings and coming back makes the dashboard observe usages
        // anew.
        activity.findViewById<View>(R.id.settings).performClick()
        waitFor { activity.nav.currentDestination?.id == R.id.settingsFragment }
        activity.onBackPressed()
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment && loaded() }
        // Armed only once the dashboard is back and fully loaded.
        before.armed = true
        // One log entry is the answer that before sent, so the state reached the list alongside
        // the sample.
        waitFor { before.sample != null && activity.items().count { it is LogEntry } == 1 }
        assertGraphHolds(activity, before.sample!!)

        // a sample just before a state: this observer comes after the dashboard's
        val after = OnSample { answerLogs(2) }
        // Added after the dashboard's observer, so it runs once the dashboard has taken the
        // sample.
        usages.observeForever(after)
        after.armed = true
        // Two entries are the answer that after sent.
        waitFor { after.sample != null && activity.items().count { it is LogEntry } == 2 }
        assertGraphHolds(activity, after.sample!!)

        // observeForever has no lifecycle, so both observers are removed by hand.
        usages.removeObserver(before)
        usages.removeObserver(after)
    }
}
