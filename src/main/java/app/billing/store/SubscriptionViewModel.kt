/*
 * Keeps the state of a store list screen in a MediatorLiveData: two loading flags, all SKU details
 * as sorted product entries and the account's purchases. Each observer replaces one field by
 * copying the current state, so the StoreListState seed must be set before the sources are added.
 * Construction runs the same clear-and-query steps as refresh, so a purchase query starts as soon
 * as the model exists.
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
import timber.log.Timber

internal class SubscriptionViewModel(private val billingRepository: BillingRepository) : ListViewModel<StoreListState>() {

    init {
        // Initial state, then store products and current account purchases
        events.value = StoreListState()

        events.addSource(repository, SubscriptionLoadingObserver(SubscriptionLoadingObserver.LOADING, events))
        events.addSource(loading, SubscriptionLoadingObserver(SubscriptionLoadingObserver.ACTION_LOADING, events))
        events.addSource(billingRepository.skuDetailsLiveData,
            SubscriptionListObserver(events))
        events.addSource(billingRepository.purchasesLiveData, SubscriptionPurchaseObserver(events))
        // These are the same two steps as refresh, so construction begins with a fresh purchase
        // query.
        disposables.clear()
        billingRepository.queryPurchases()
    }

    override fun refresh() {
        disposables.clear()
        billingRepository.queryPurchases()
    }

    /**
     * LOADING (0) writes loading and ACTION_LOADING (1) writes blockingLoading. Other modes do
     * nothing.
     */
    private class SubscriptionLoadingObserver(private val mode: Int, private val events: MediatorLiveData<StoreListState>) : Observer<Boolean> {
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

    private inner class SubscriptionListObserver(private val events: MediatorLiveData<StoreListState>) : Observer<Resource<List<SkuDetails>>> {
        override fun onChanged(result: Resource<List<SkuDetails>>) {
            // SKUs are ordered by ProductTypeComparator before each one is wrapped in ProductData,
            // so products keep that order. A failure empties the list and wraps the error in an
            // Event.
            result.handleResult(repository, { productList ->
                events.value = events.value?.copy(products = productList
                    .sortedWith(ProductTypeComparator())
                    .map { ProductData(it) })
            }, { error ->
                events.value = events.value?.copy(products = emptyList(), error = Event(error))
            })
        }
    }

    private inner class SubscriptionPurchaseObserver(private val events: MediatorLiveData<StoreListState>) : Observer<Resource<List<Purchase>>> {
        override fun onChanged(result: Resource<List<Purchase>>) {
            // Purchases are only stored in the state here, with no stream emission. An exception
            // during that update empties the list and records the exception as the error.
            result.handleResult(repository, { purchases ->
                try {
                    events.value = events.value?.copy(purchases = purchases)
                } catch (e: Exception) {
                    events.value = events.value?.copy(purchases = emptyList(), error = Event(e))
                }
            }, { error ->
                events.value = events.value?.copy(purchases = emptyList(), error = Event(error))
            })
        }
    }
}
