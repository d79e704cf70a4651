@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the store view models are internal to the app module
package app.billing.store

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingPurchaseTask
import app.billing.BillingRepository
import app.billing.BillingRepository.Product
import app.billing.util.toProductItem
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreViewModelsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = BillingRepository(context, FirebaseAnalytics.getInstance(context))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> observe(liveData: LiveData<T>): T {
        liveData.observeForever { }
        idle()
        return liveData.value!!
    }

    @Before
    fun connect() {
        BillingClient.revokePurchasesForTest()
        // as BillingConnector connects when MainActivity starts
        repository.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(repository).build()
        repository.billingClient!!.startConnection(repository)
        idle()
    }

    @Test
    fun storeListShowsEightProductsPremiumFirstWithoutBadges() {
        val state = observe(SubscriptionViewModel(repository).events)
        val items = state.products!!.map { it.toProductItem(state.purchases) }
        assertEquals(8, items.size)
        assertEquals(Product.PRODUCT_PREMIUM.id, items[0].id)
        assertTrue(items.all { it.purchased == false })
    }

    @Test
    fun productDetailShowsTheProductAndWhatItUnlocks() {
        val state = observe(ProductDetailViewModel(repository, Product.PRODUCT_MODULE_LOGS.id).events)
        val item = state.product!!.toProductItem(state.purchases)
        assertEquals(Product.PRODUCT_MODULE_LOGS.id, item.id)
        assertEquals(R.drawable.ic_list_black_24dp, item.icon)
        assertEquals(Product.PRODUCT_MODULE_LOGS.description, item.description)
        assertEquals(false, item.purchased)
    }

    @Test
    fun buyingIsAnsweredUnpaidAndUnlocksNothing() {
        val viewModel = ProductDetailViewModel(repository, Product.PRODUCT_MODULE_SYSTEM.id)
        observe(viewModel.events)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val error = runCatching { BillingPurchaseTask(repository, Product.PRODUCT_MODULE_SYSTEM.id, activity).run() }.exceptionOrNull()!!
        PurchaseErrorHandler(viewModel).accept(error)
        idle()
        assertEquals("Billing unavailable. Billing is not available on this device", viewModel.events.value!!.error!!.getContentIfNotHandled()!!.message)
        assertFalse(repository.isProductPurchased(Product.PRODUCT_MODULE_SYSTEM))
    }

    @Test
    fun aPurchaseGrantedByTheTestIsFoundAcknowledgedAndBadged() {
        BillingClient.grantPurchaseForTest(Product.PRODUCT_MODULE_LOGS.id)
        val viewModel = ProductDetailViewModel(repository, Product.PRODUCT_MODULE_LOGS.id)
        observe(viewModel.events)
        // the part of the buy chain after the purchase flow: find the purchase in the next list and acknowledge it
        val acknowledged = viewModel.purchases.firstOrError().map(PurchaseFinder(Product.PRODUCT_MODULE_LOGS.id))
            .flatMapCompletable(PurchaseVerifier(viewModel)).test()
        viewModel.refresh()
        idle()
        acknowledged.assertComplete()
        assertEquals(true, viewModel.events.value!!.product!!.toProductItem(viewModel.events.value!!.purchases).purchased)
        assertTrue(repository.isProductPurchased(Product.PRODUCT_MODULE_LOGS))
        assertFalse(repository.isProductPurchased(Product.PRODUCT_MODULE_TASKS))
    }
}
