/*
 * Base class for the list tests: each test instance starts its own StorageServer when built, and
 * the @After method stops it and revokes every granted purchase. start must run first, since it
 * grants the chosen modules, launches MainActivity and logs in through the UI; open then goes from
 * the dashboard to one module's screen. rows, row and tap all read the RecyclerView of the
 * fragment that screen returns at the moment of the call, so they follow navigation. Visibility
 * checks are suppressed for the whole file so that open can read DashboardMoreCard.where.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // DashboardMoreCard.where is an internal MenuSection

package sk.ixbevel.dsmanager.lists

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingRepository
import app.dashboard.DashboardMoreCard
import app.storage.StorageOverview
import app.ui.viewholder.BaseDashboardAdapter
import com.android.billingclient.api.BillingClient
import org.junit.After
import recycler.base.item.model.DashboardItem
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.addAndLogIn
import sk.ixbevel.dsmanager.nav
import sk.ixbevel.dsmanager.screen
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.waitFor
import stubs.server.StorageServer

/**
 * The started app logged in to the storage-server stand-in as a user does it: the server list's add button, the
 * server's address, then the account. The stand-in is a real (non-demo) server, so each module stays behind the store
 * until the test itself grants it (the billing stand-in answers unpaid).
 */
abstract class StandInListTest : StartedAppTest() {
    /**
     * JUnit builds a new instance for each test, so each test gets a server of its own.
     */
    val server: StorageServer = StorageServer(0, "admin", "secret", null).start()
    lateinit var activity: MainActivity

    @After
    fun stop() {
        // Purchases are revoked here as well as in start, so a grant does not leak into a
        // following test.
        server.stop()
        BillingClient.revokePurchasesForTest()
    }

    /** Grants [modules] (the test's own grant), launches the app and logs in to the stand-in. */
    fun start(vararg modules: BillingRepository.Product) {
        // Clears earlier grants, so only the modules listed here are owned.
        BillingClient.revokePurchasesForTest()
        modules.forEach { BillingClient.grantPurchaseForTest(it.id) }
        activity = launch()
        activity.addAndLogIn(server)
    }

    /**
     * Opens the screen of [module] from its dashboard card (back to the dashboard first) and waits for its rows: the
     * section's "MORE" card, or storage's overview card that stands in its place once the storage is loaded.
     */
    fun open(module: BillingRepository.Product) {
        // One back press is expected to reach the dashboard; the waitFor below fails otherwise.
        if (activity.nav.currentDestination?.id != R.id.dashboardFragment) activity.onBackPressed()
        val card = {
            rows().indexOfFirst {
                // The card's section name with the prefix must equal the product's name; for
                // example, a section named TASKS would match PRODUCT_MODULE_TASKS.
                it is DashboardMoreCard && "PRODUCT_MODULE_" + it.where.name == module.name ||
                    it is StorageOverview && module == BillingRepository.Product.PRODUCT_MODULE_STORAGE
            }
        }
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment }
        tap(position = card)
        // Waits until the app has left the dashboard and the new list holds more than one row.
        waitFor { activity.nav.currentDestination?.id != R.id.dashboardFragment && rows().size > 1 }
    }

    /**
     * Looked up on each use, so it follows navigation to a new screen.
     */
    private val recycler get() = activity.screen<Fragment>().requireView().findViewById<RecyclerView>(R.id.recycler)

    /** The rows of the shown screen's list. */
    fun rows(): List<DashboardItem> = (recycler?.adapter as BaseDashboardAdapter?)?.list.orEmpty()

    /** The view of the shown screen's row [position], scrolled into view, or null until it shows the list as it is now. */
    private fun boundRow(position: Int): View? {
        // A negative position (indexOfFirst found nothing) or pending adapter updates both give
        // null, so callers retry instead of acting on an outdated layout.
        if (position < 0 || recycler.hasPendingAdapterUpdates()) return null
        // When the row has no holder yet, scrolling asks for it to be bound and null makes the
        // caller try again.
        return recycler.findViewHolderForAdapterPosition(position)?.itemView ?: null.also { recycler.scrollToPosition(position) }
    }

    /** The view of the shown screen's row [position], once it shows the list as it is now. */
    fun row(position: Int): View {
        waitFor { boundRow(position) != null }
        // Looked up again after the wait; the !! assumes the list did not change in between.
        return boundRow(position)!!
    }

    /** Taps [view] of the row that [position] finds in the list (or the row itself) once the row shows the list as it is now. */
    fun tap(view: Int? = null, position: () -> Int) = waitFor {
        // performClick returns true only when a click listener handled the click, so waitFor keeps
        // trying until the row or its view is bound and clickable.
        boundRow(position())?.let { if (view == null) it else it.findViewById<View>(view) }?.performClick() == true
    }
}
