package sk.ixbevel.dsmanager.screens.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Completable
import kotlinx.android.synthetic.main.fragment_store_detail.*
import sk.ixbevel.dsmanager.R
import app.billing.util.BaseScreen
import sk.ixbevel.dsmanager.base.applySchedulers
import sk.ixbevel.dsmanager.base.applyVisibilityDefault
import sk.ixbevel.dsmanager.base.bindProduct
import sk.ixbevel.dsmanager.base.toProductItem
import app.billing.BillingPurchaseTask
import timber.log.Timber

class StoreDetailFragment : BaseScreen() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_store_detail, container, false)

    private val navArgs by navArgs<StoreDetailFragmentArgs>()

    lateinit var pendingArgs: DetailViewModelFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Converts 150 dp to pixels, e.g. 300 px at density 2.0.
        swipeRefreshLayout.setDistanceToTriggerSync((150 * resources.displayMetrics.density).toInt())
        swipeRefreshLayout.setOnRefreshListener { detailViewModel.refresh() }

        detailViewModel.events.observe(viewLifecycleOwner) { state ->
            Timber.d("refresh $state")
            swipeRefreshLayout.isRefreshing = state.loading
            loading = state.blockingLoading

            layout.applyVisibilityDefault(state.product != null)

            state.product?.let { product ->
                val item = product.toProductItem(state.purchases)
                bindProduct(requireContext(), item, icon, purchased, title, description, checkbox = false, button = pay)

                // Each new state replaces this listener, so only the latest product binding
                // handles taps.
                pay.setOnClickListener {
                    val viewModel = detailViewModel
                    val productId = navArgs.productId
                    val activity = requireActivity()
                    // After the purchase flow completes, the first emitted purchases are checked for this product
                    val disposable = Completable.fromAction(BillingPurchaseTask(viewModel.billingRepository, productId, activity))
                        .andThen(viewModel.purchases.firstOrError().map(PurchaseFinder(productId)))
                        .doOnSuccess(PurchaseVerifier(viewModel))
                        .applySchedulers()
                        .subscribe(PurchaseSuccessLogger, PurchaseErrorHandler(viewModel))
                    // The subscription is held by the view model's disposables, not by the
                    // fragment.
                    viewModel.disposables.add(disposable)
                }
            }

            state.error?.let { event ->
                event.get()?.let { throwable ->
                    Snackbar.make(coordinator, throwable.message
                        ?: "Unknown error", 5000).show()
                }
            }
        }
    }

    /**
     * Runs once on first access; the product id is written into the factory before it creates the
     * view model, so pendingArgs must already be set.
     */
    private val detailViewModel by viewModels<ProductDetailViewModel> {
        pendingArgs.productId = navArgs.productId
        pendingArgs
    }
}
