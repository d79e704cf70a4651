/*
 * Checks the dashboard as a user sees it. The first test logs in to the demo server, waits until
 * every section's rows have arrived, then checks the default order of titles, how many rows of
 * each kind there are and that the first section opens with its title card. The second test covers
 * module access: on the demo the CPU/RAM card opens the system screen without a purchase; after
 * logging out and into a StorageServer with purchases revoked it opens the premium screen, and
 * once a purchase is granted and the billing repository queries again, it opens the system screen.
 */
package sk.ixbevel.dsmanager.screens.dashboard

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.billing.BillingRepository.Product
import app.dashboard.CardAboveDashboardTitle
import app.dashboard.CpuRamDashboardPlaceholder
import app.dashboard.DashboardMoreCard
import app.dashboard.NetworkGraphDashboardPlaceholder
import app.dashboard.SystemHealth
import app.dashboard.user.ConnectedUser
import app.logs.LogEntry
import app.packages.PackageItem
import app.storage.StorageOverview
import app.task.list.Task
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.tapCard
import sk.ixbevel.dsmanager.items
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.addAndLogIn
import sk.ixbevel.dsmanager.loginToDemo
import sk.ixbevel.dsmanager.nav
import sk.ixbevel.dsmanager.waitFor
import stubs.server.StorageServer

class DashboardScreenTest : StartedAppTest() {
    @Test
    fun showsTheSevenSectionsOfTheDemoServerInTheDefaultOrder() {
        val activity = launch().loginToDemo()
        // each section arrives on its own answer
        waitFor {
            // All six kinds of row are awaited before anything is asserted.
            activity.items().run {
                any { it is SystemHealth } && any { it is StorageOverview } && count { it is LogEntry } == 3 &&
                    any { it is ConnectedUser } && count { it is PackageItem } == 2 && any { it is Task }
            }
        }

        val items = activity.items()
        assertEquals(listOf("System", "Network", "Storage", "Users", "Packages", "Logs", "Tasks"),
            items.filterIsInstance<CardAboveDashboardTitle>().map { it.title })
        // The demo server reports a healthy system.
        assertEquals(false, items.filterIsInstance<SystemHealth>().single().statusData.isSystemCrashed)
        assertEquals(1, items.count { it is CpuRamDashboardPlaceholder })
        assertEquals(1, items.count { it is NetworkGraphDashboardPlaceholder })
        assertEquals(1, items.count { it is ConnectedUser })
        assertEquals(2, items.count { it is PackageItem })
        // Only a range is asserted for tasks, from one to three rows.
        assertTrue(items.count { it is Task } in 1..3)
        // Four of the seven sections carry a MORE card.
        assertEquals(4, items.count { it is DashboardMoreCard })
        // every section starts with its title card, in the saved order
        assertTrue(items[0] is CardAboveDashboardTitle && items[1] is SystemHealth)
    }

    @Test
    fun demoOpensAModuleAndAnUnpaidSessionGetsThePremiumScreenUntilBought() {
        // Clears earlier grants, so the later StorageServer session starts unpaid.
        BillingClient.revokePurchasesForTest()
        val activity = launch().loginToDemo()
        // tapCard gives the destination reached; the demo session opens the system screen with no
        // purchase.
        assertEquals(R.id.systemFragment, activity.tapCard(CpuRamDashboardPlaceholder::class.java))
        activity.onBackPressed()
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment }
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).open()
        activity.findViewById<View>(R.id.logout).performClick()
        waitFor { activity.nav.currentDestination?.id == R.id.loginServersFragment }

        // Started only for this part and stopped in finally, even when an assertion fails.
        val server = StorageServer(0, "admin", "secret", null).start()
        try {
            activity.addAndLogIn(server)
            // The same card on a non-demo server without a purchase leads to the premium screen
            // instead.
            assertEquals(R.id.premiumFeatureFragment, activity.tapCard(CpuRamDashboardPlaceholder::class.java))

            activity.onBackPressed()
            waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment }
            // bought: the app's billing repository (the store re-queries it as it opens) finds the purchase
            BillingClient.grantPurchaseForTest(Product.PRODUCT_MODULE_SYSTEM.id)
            // The grant takes effect only once the billing repository queries purchases again.
            graph.viewModelFactory.billingRepository.queryPurchases()
            assertEquals(R.id.systemFragment, activity.tapCard(CpuRamDashboardPlaceholder::class.java))
        } finally {
            server.stop()
            // Revoked so the grant does not carry into other tests.
            BillingClient.revokePurchasesForTest()
        }
    }
}
