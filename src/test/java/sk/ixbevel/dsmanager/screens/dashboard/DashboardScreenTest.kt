package sk.ixbevel.dsmanager.screens.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recycler.base.item.model.DashboardItem
import sk.ixbevel.dsmanager.DashboardScreens
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.ScreensTestApp
import sk.ixbevel.dsmanager.layOut
import sk.ixbevel.dsmanager.waitFor
import stubs.server.StorageServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensTestApp::class)
class DashboardScreenTest {
    private val screens = DashboardScreens(ApplicationProvider.getApplicationContext())

    private fun DashboardFragment.items(): List<DashboardItem> =
        (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as app.ui.viewholder.BaseDashboardAdapter).currentList

    private fun DashboardFragment.click(kind: Class<*>) {
        val recycler = layOut(requireView().findViewById(R.id.recycler))
        recycler.findViewHolderForAdapterPosition(items().indexOfFirst { kind.isInstance(it) })!!.itemView.performClick()
    }

    @Test
    fun showsTheSevenSectionsOfTheDemoServerInTheDefaultOrder() {
        screens.loginToDemo()
        val dashboard = screens.show(DashboardFragment())
        // each section arrives on its own answer
        waitFor {
            dashboard.items().run {
                any { it is SystemHealth } && any { it is StorageOverview } && count { it is LogEntry } == 3 &&
                    any { it is ConnectedUser } && count { it is PackageItem } == 2 && any { it is Task }
            }
        }

        val items = dashboard.items()
        assertEquals(listOf("System", "Network", "Storage", "Users", "Packages", "Logs", "Tasks"),
            items.filterIsInstance<CardAboveDashboardTitle>().map { it.title })
        assertEquals(false, items.filterIsInstance<SystemHealth>().single().statusData.isSystemCrashed)
        assertEquals(1, items.count { it is CpuRamDashboardPlaceholder })
        assertEquals(1, items.count { it is NetworkGraphDashboardPlaceholder })
        assertEquals(1, items.count { it is ConnectedUser })
        assertEquals(2, items.count { it is PackageItem })
        assertTrue(items.count { it is Task } in 1..3)
        assertEquals(4, items.count { it is DashboardMoreCard })
        // every section starts with its title card, in the saved order
        assertTrue(items[0] is CardAboveDashboardTitle && items[1] is SystemHealth)
    }

    @Test
    fun demoOpensAModuleAndAnUnpaidSessionGetsThePremiumScreenUntilBought() {
        screens.loginToDemo()
        val demo = screens.show(DashboardFragment())
        waitFor { demo.items().any { it is SystemHealth } }
        demo.click(SystemHealth::class.java)
        assertEquals(R.id.systemFragment, screens.navController.currentDestination!!.id)

        val server = StorageServer(0, "admin", "secret", null).start()
        try {
            screens.navController.popBackStack()
            var loggedIn = false
            screens.login.loginViewModel.login(server.url, "admin", "secret", false, null, null, false).subscribe({ loggedIn = true }, { throw it })
            waitFor { loggedIn }
            val dashboard = screens.show(DashboardFragment())
            waitFor { dashboard.items().any { it is SystemHealth } }
            dashboard.click(SystemHealth::class.java)
            assertEquals(R.id.premiumFeatureFragment, screens.navController.currentDestination!!.id)

            screens.navController.popBackStack()
            BillingClient.grantPurchaseForTest(Product.PRODUCT_MODULE_SYSTEM.id)
            screens.billing.queryPurchases()
            dashboard.click(SystemHealth::class.java)
            assertEquals(R.id.systemFragment, screens.navController.currentDestination!!.id)
        } finally {
            server.stop()
        }
    }
}
