@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the store view models are internal to the app module

package sk.ixbevel.dsmanager.screens.store

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingRepository
import app.billing.BillingRepository.Product
import app.billing.store.CardAdapter
import app.billing.store.DetailViewModelFactory
import app.billing.store.ListViewModelFactory
import app.billing.store.ProductDetailViewModel
import app.billing.store.PurchaseFinder
import app.billing.store.PurchaseVerifier
import app.billing.store.StoreProduct
import app.billing.util.BaseScreen
import app.dashboard.DashboardFragmentDirections
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.awaitMain

/** Hands the store screens their factories on one billing repository, connected as BillingConnector connects it. */
class StoreTestApp : Application(), HasAndroidInjector {
    val repository by lazy { BillingRepository(this, FirebaseAnalytics.getInstance(this)) }

    override fun androidInjector() = AndroidInjector<Any> { screen ->
        (screen as BaseScreen).analytics = FirebaseAnalytics.getInstance(this)
        when (screen) {
            is StoreListFragment -> screen.viewModelFactory = ListViewModelFactory(repository)
            is StoreDetailFragment -> screen.pendingArgs = DetailViewModelFactory(repository)
        }
    }
}

/** Follows the app's navigation graph without creating its screens. */
@Navigator.Name("fragment")
class RecordingNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
    override fun popBackStack() = true
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StoreTestApp::class)
class StoreScreensTest {
    private val repository = ApplicationProvider.getApplicationContext<StoreTestApp>().repository

    @Before
    fun connect() {
        BillingClient.revokePurchasesForTest()
        repository.billingClient = BillingClient.newBuilder(repository.context).enablePendingPurchases().setListener(repository).build()
        repository.billingClient!!.startConnection(repository)
        awaitMain { repository.skuDetailsLiveData.value?.data?.size == 8 }
    }

    private fun <F : Fragment> open(screen: F): F {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    private fun storeProducts(): List<StoreProduct> {
        val adapter = open(StoreListFragment()).requireView().findViewById<RecyclerView>(R.id.recycler).adapter as CardAdapter
        awaitMain { adapter.currentList.size == 9 }
        return adapter.currentList.drop(1).map { it as StoreProduct }
    }

    private fun detail(product: Product) = open(StoreDetailFragment().apply { arguments = bundleOf("productId" to product.id) }).requireView()

    @Test
    fun storeListShowsEightProductsPremiumFirstWithoutBadges() {
        val products = storeProducts()
        assertEquals(8, products.size)
        assertEquals(Product.PRODUCT_PREMIUM.id, products[0].id)
        assertTrue(products.all { it.purchased == false })
    }

    @Test
    fun productDetailShowsTheProductAndWhatItUnlocks() {
        val view = detail(Product.PRODUCT_MODULE_LOGS)
        awaitMain { view.findViewById<View>(R.id.layout).visibility == View.VISIBLE }
        assertEquals(Product.PRODUCT_MODULE_LOGS.description, view.findViewById<TextView>(R.id.description).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.purchased).visibility)
        // the stand-in names each product by its sku
        assertEquals(Product.PRODUCT_MODULE_LOGS.id, view.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun buyingIsAnsweredUnpaidInASnackbarAndUnlocksNothing() {
        val view = detail(Product.PRODUCT_MODULE_SYSTEM)
        awaitMain { view.findViewById<View>(R.id.layout).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.pay).performClick()
        awaitMain {
            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.startsWith("Billing unavailable.") == true
        }
        assertFalse(repository.isProductPurchased(Product.PRODUCT_MODULE_SYSTEM))
    }

    @Test
    fun aPurchaseGrantedByTheTestShowsItsBadgeAndUnlocksOnlyItsModule() {
        BillingClient.grantPurchaseForTest(Product.PRODUCT_MODULE_LOGS.id)
        assertEquals(listOf(Product.PRODUCT_MODULE_LOGS.id), storeProducts().filter { it.purchased == true }.map { it.id })
        assertTrue(repository.isProductPurchased(Product.PRODUCT_MODULE_LOGS))
        assertFalse(repository.isProductPurchased(Product.PRODUCT_MODULE_TASKS))
    }

    @Test
    fun theBuyChainFindsTheGrantedPurchaseInTheNextListAndAcknowledgesIt() {
        val purchase = BillingClient.grantPurchaseForTest(Product.PRODUCT_MODULE_LOGS.id)
        val viewModel = ProductDetailViewModel(repository, Product.PRODUCT_MODULE_LOGS.id)
        viewModel.events.observeForever { }
        val acknowledged = viewModel.purchases.firstOrError().map(PurchaseFinder(Product.PRODUCT_MODULE_LOGS.id))
            .doOnSuccess { assertEquals(purchase.purchaseToken, it.purchaseToken) }
            .flatMapCompletable(PurchaseVerifier(viewModel)).test()
        viewModel.refresh()
        awaitMain { acknowledged.completions() == 1L }
    }

    @Test
    fun theDashboardGateLeadsToThePremiumScreenAndItToTheStore() {
        val navController = NavController(repository.context).apply {
            navigatorProvider.addNavigator("fragment", RecordingNavigator())
            navigatorProvider.addNavigator("dialog", RecordingNavigator())
            setGraph(R.navigation.nav_graph)
            navigate(R.id.authorizedGraph)
            // what DashboardFragment's gate answers for a module that is not bought
            navigate(DashboardFragmentDirections.actionGlobalPremiumFeatureFragment())
        }
        assertEquals(R.id.premiumFeatureFragment, navController.currentDestination?.id)
        val view = open(PremiumFeatureFragment()).requireView()
        Navigation.setViewNavController(view, navController)
        view.findViewById<View>(R.id.goToStore).performClick()
        assertEquals(R.id.storeListFragment, navController.currentDestination?.id)
    }
}
