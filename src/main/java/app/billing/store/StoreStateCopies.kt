/*
 * Gives the Java list and detail store states a Kotlin copy, so view models can build a new state
 * that changes only the fields they name.
 */
package app.billing.store

import app.billing.BillingRepository.ProductData
import app.billing.model.Event
import com.android.billingclient.api.Purchase

/**
 * The copy(...) that the view models call on the Java states: each argument left out keeps the
 * state's own value.
 */
internal fun StoreListState.copy(
    products: List<ProductData>? = this.products,
    purchases: List<Purchase>? = this.purchases,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<out Throwable>? = this.error,
) = StoreListState(products, purchases, loading, blockingLoading, error)

/**
 * Works the same way for the detail state, which holds one product instead of a list. A new
 * StoreDetailState is built on every call, even when no argument is passed.
 */
internal fun StoreDetailState.copy(
    product: ProductData? = this.product,
    purchases: List<Purchase>? = this.purchases,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<out Throwable>? = this.error,
) = StoreDetailState(product, purchases, loading, blockingLoading, error)
