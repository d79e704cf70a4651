/*
 * Holds the display state for one store product, picked by productId, in a MediatorLiveData fed by
 * four sources: two loading flags, the repository's SKU details and its purchases. Each observer
 * copies the current state with one field changed, so the seed state set in init must exist before
 * any source fires. Purchase lists also go to a PublishSubject for stream subscribers.
 * Construction starts a purchase query through refresh.
 */
package app.billing.store

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.billing.BillingRepository
import app.billing.BillingRepository.ProductData
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.model.Resource
import app.billing.util.handleResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

internal class ProductDetailViewModel(
    @JvmField val billingRepository: BillingRepository,
    private val productId: String,
) : ListViewModel<StoreDetailState>() {
    val purchases = PublishSubject.create<List<Purchase>>()

    init {
        // Without this seed, every copy below would run on null and the state would stay null.
        events.value = StoreDetailState()
        events.addSource(repository, ProductLoadingObserver(ProductLoadingObserver.LOADING, events))
        events.addSource(loading, ProductLoadingObserver(ProductLoadingObserver.ACTION_LOADING, events))
        events.addSource(billingRepository.skuDetailsLiveData,
            ProductListObserver(events))
        events.addSource(billingRepository.purchasesLiveData, PurchaseListObserver(events))
        refresh()
    }

    override fun refresh() {
        disposables.clear()
        billingRepository.queryPurchases()
    }

    /**
     * Mode picks the field: LOADING (0) sets loading and ACTION_LOADING (1) sets blockingLoading.
     * Any other mode leaves the state unchanged.
     */
    private class ProductLoadingObserver(private val mode: Int, private val events: MediatorLiveData<StoreDetailState>) : Observer<Boolean> {
        override fun onChanged(loading: Boolean) {
            when (mode) {
                LOADING -> {
                    Timber.d("--> loading")
                    events.value = events.value?.copy(loading = loading)
                }
                ACTION_LOADING -> {
                    Timber.d("--> action loading")
                    events.value = events.value?.copy(blockingLoading = loading)
                }
            }
        }

        companion object {
            const val LOADING = 0
            const val ACTION_LOADING = 1
        }

    }

    private inner class ProductListObserver(private val events: MediatorLiveData<StoreDetailState>) : Observer<Resource<List<SkuDetails>>> {
        override fun onChanged(result: Resource<List<SkuDetails>>) {
            // Takes the first SKU whose id equals productId; for example, with SKUs a and b and
            // productId b, it yields ProductData for b. No match sets product to null without an
            // error. A failure clears the product and wraps the error in an Event.
            result.handleResult(repository, { productList ->
                events.value = events.value?.copy(product = productList
                    .firstOrNull { it.sku == productId }
                    ?.let { ProductData(it) })
            }, { error ->
                events.value = events.value?.copy(product = null, error = Event(error))
            })
        }
    }

    private inner class PurchaseListObserver(private val events: MediatorLiveData<StoreDetailState>) : Observer<Resource<List<Purchase>>> {
        override fun onChanged(result: Resource<List<Purchase>>) {
            // Subscribers get the list before the state does. If either step throws, purchases
            // become empty and the exception becomes the error event.
            result.handleResult(repository, { productList ->
                try {
                    purchases.onNext(productList)
                    events.value = events.value?.copy(purchases = productList)
                } catch (e: Exception) {
                    events.value = events.value?.copy(purchases = emptyList(), error = Event(e))
                }
            }, { error ->
                events.value = events.value?.copy(purchases = emptyList(), error = Event(error))
            })
        }
    }
}
