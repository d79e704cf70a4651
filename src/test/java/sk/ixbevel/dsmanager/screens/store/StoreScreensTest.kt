/*
 * Drives the store list and detail screens over BillingClient, opening the store through the
 * drawer or through the dashboard's premium gate. Products, badges and the buy result are read
 * from the list adapter, the detail views and the billing repository. Granted purchases sit in
 * BillingClient's static list, shared by every test in the run, so revoke runs around each test.
 * Tests that need a purchase grant it before launch, so the app's purchase query already finds it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the store view models are internal to the app module

package sk.ixbevel.dsmanager.screens.store

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingRepository.Product
import app.billing.store.StoreListAdapter
import app.billing.store.ProductDetailViewModel
import app.billing.store.PurchaseFinder
import app.billing.store.PurchaseVerifier
import app.billing.store.StoreProduct
import app.billing.util.UserCredential
import app.db.LoginServer
import app.db.insert
import app.ui.viewholder.CpuRamDashboardPlaceholderViewHolder
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.clickText
import sk.ixbevel.dsmanager.layOut
import sk.ixbevel.dsmanager.loginToDemo
import sk.ixbevel.dsmanager.nav
import sk.ixbevel.dsmanager.screen
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.screens.dashboard.DashboardFragment
import sk.ixbevel.dsmanager.visibleText
import sk.ixbevel.dsmanager.waitFor
import stubs.server.StorageServer

/** The store on the started app: reached from the drawer or from the dashboard's gate, on the billing stand-in. */
class StoreScreensTest : StartedAppTest() {
    /**
     * This is a getter, so graph is read at each use rather than once when the test object is
     * built.
     */
    private val repository get() = graph.viewModelFactory.billingRepository

    /**
     * Running both before and after clears a grant left by a failed test as well as by one that
     * passed, so no other test starts with a module unlocked.
     */
    @Before
    @After
    fun revoke() = BillingClient.revokePurchasesForTest()

    /** Opens the store from the drawer and waits for its title card and eight products. */
    private fun MainActivity.openStore(): RecyclerView {
        findViewById<DrawerLayout>(R.id.drawer_layout).open()
        findViewById<View>(R.id.store).performClick()
        // The safe cast lets the wait poll while another fragment is still the current screen,
        // where a plain cast would throw.
        waitFor { (screen<Fragment>() as? StoreListFragment)?.view != null }
        val recycler = screen<StoreListFragment>().requireView().findViewById<RecyclerView>(R.id.recycler)
        // Nine rows are the title card plus eight products; waiting for the full count keeps
        // products() from reading a list that is still being filled.
        waitFor { (recycler.adapter as StoreListAdapter).currentList.size == 9 }
        return recycler
    }

    /**
     * Drops the title card and casts every other row, so a row of any other type throws
     * ClassCastException here.
     */
    private fun products(recycler: RecyclerView) = (recycler.adapter as StoreListAdapter).currentList.drop(1).map { it as StoreProduct }

    /** Taps [product]'s row in the store (the stand-in names it by its sku) and waits for its detail. */
    private fun MainActivity.openDetail(product: Product): View {
        // RecyclerView creates row views only when it is laid out, so the list is laid out before
        // clickText looks for the product's row.
        layOut(openStore())
        clickText(this, product.id)
        // Waits for the detail's inner layout to turn visible, not merely for the fragment's view,
        // before any of its fields are read.
        waitFor { (screen<Fragment>() as? StoreDetailFragment)?.view?.findViewById<View>(R.id.layout)?.visibility == View.VISIBLE }
        return screen<StoreDetailFragment>().requireView()
    }

    @Test
    fun storeListShowsEightProductsPremiumFirstWithoutBadges() {
        val products = products(launch().loginToDemo().openStore())
        assertEquals(8, products.size)
        assertEquals(Product.PRODUCT_PREMIUM.id, products[0].id)
        // Nothing is granted in this test, so every product must read false.
        assertTrue(products.all { it.purchased == false })
    }

    @Test
    fun productDetailShowsTheProductWhatItUnlocksAndTheAppsOwnPriceFallback() {
        val view = launch().loginToDemo().openDetail(Product.PRODUCT_MODULE_LOGS)
        assertEquals(Product.PRODUCT_MODULE_LOGS.description, view.findViewById<TextView>(R.id.description).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.purchased).visibility)
        // the stand-in names each product by its sku and has no price, so the buy button shows the app's fallback
        assertEquals(Product.PRODUCT_MODULE_LOGS.id, view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("--", view.findViewById<TextView>(R.id.pay).text.toString())
    }

    @Test
    fun buyingIsAnsweredUnpaidInASnackbarAndUnlocksNothing() {
        val view = launch().loginToDemo().openDetail(Product.PRODUCT_MODULE_SYSTEM)
        // BillingClient's launchBillingFlow answers BILLING_UNAVAILABLE through the purchases
        // listener, and the app is expected to show that answer as a snackbar.
        view.findViewById<View>(R.id.pay).performClick()
        waitFor {
            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.startsWith("Billing unavailable.") == true
        }
        // The failed flow must leave the system module locked.
        assertFalse(repository.isProductPurchased(Product.PRODUCT_MODULE_SYSTEM))
    }

    @Test
    fun aPurchaseGrantedByTheTestShowsItsBadgeAndUnlocksOnlyItsModule() {
        // The purchase is granted before launch, so the app's first purchase query already
        // includes it.
        BillingClient.grantPurchaseForTest(Product.PRODUCT_MODULE_LOGS.id)
        val recycler = launch().loginToDemo().openStore()
        // Badges can arrive after the list itself, so the test waits for one before comparing.
        waitFor { products(recycler).any { it.purchased == true } }
        assertEquals(listOf(Product.PRODUCT_MODULE_LOGS.id), products(recycler).filter { it.purchased == true }.map { it.id })
        assertTrue(repository.isProductPurchased(Product.PRODUCT_MODULE_LOGS))
        // Another module stays locked, because a grant unlocks only its own sku.
        assertFalse(repository.isProductPurchased(Product.PRODUCT_MODULE_TASKS))
    }

    @Test
    fun theBuyChainFindsTheGrantedPurchaseInTheNextListAndAcknowledgesIt() {
        // The returned purchase carries the token that the chain below must find.
        val purchase = BillingClient.grantPurchaseForTest(Product.PRODUCT_MODULE_LOGS.id)
        val activity = launch().loginToDemo()
        activity.openDetail(Product.PRODUCT_MODULE_LOGS)
        // the detail screen's own view model, and the chain its buy button runs once the purchase flow returns
        val viewModel = ViewModelProvider(activity.screen<StoreDetailFragment>()).get(ProductDetailViewModel::class.java)
        // test() subscribes before refresh() below, so the purchase list that refresh produces
        // reaches the chain. PurchaseFinder picks the logs purchase, the token check proves it is
        // the granted one, and PurchaseVerifier turns it into the Completable whose completion is
        // counted.
        val acknowledged = viewModel.purchases.firstOrError().map(PurchaseFinder(Product.PRODUCT_MODULE_LOGS.id))
            .doOnSuccess { assertEquals(purchase.purchaseToken, it.purchaseToken) }
            .flatMapCompletable(PurchaseVerifier(viewModel)).test()
        viewModel.refresh()
        // One completion means the chain ran to its end; an error leaves the count at 0, so this
        // wait does not succeed.
        waitFor { acknowledged.completions() == 1L }
    }

    @Test
    fun theDashboardGateLeadsToThePremiumScreenAndItToTheStore() {
        val server = StorageServer(0, "admin", "secret", null).start()
        try {
            // a real server saved with its password, as add-user with remember-me leaves it
            runBlocking { loginViewModel.serverRepository.insert(LoginServer("nas", null, server.url + "/", "admin", "DS920+", "nas", OffsetDateTime.now())) }
            loginViewModel.configProvider.save(UserCredential("nas", "secret"))
            val activity = launch()
            // The server list must show the saved URL before that text can be tapped to log in.
            waitFor { server.url + "/" in visibleText(activity.window.decorView) }
            clickText(activity, server.url + "/")
            // the system module is not bought and this is no demo: its CPU and RAM card leads to the premium-feature screen
            waitFor { (activity.screen<Fragment>() as? DashboardFragment)?.view != null }
            val dashboard = activity.screen<DashboardFragment>().requireView().findViewById<RecyclerView>(R.id.recycler)
            // Scans only the rows currently attached to the recycler, so it stays null until the
            // CPU and RAM card has been laid out.
            fun cpuRam() = (0 until dashboard.childCount).map { dashboard.getChildViewHolder(dashboard.getChildAt(it)) }
                .filterIsInstance<CpuRamDashboardPlaceholderViewHolder>().firstOrNull()
            waitFor { cpuRam() != null }
            cpuRam()!!.root.performClick()
            // Waits for both the destination and the button's text, so clickText can find the
            // button.
            waitFor { activity.nav.currentDestination?.id == R.id.premiumFeatureFragment && "Go to store" in visibleText(activity.window.decorView) }
            clickText(activity, "Go to store")
            waitFor { activity.nav.currentDestination?.id == R.id.storeListFragment }
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop()
        }
    }
}
