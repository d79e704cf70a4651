/*
 * Shows the store product named by the productId navigation argument and buys it when pay is
 * tapped. The view model is built lazily by the injected factory after that id is written into its
 * token. Each state from detailViewModel.events updates the spinner, the blocking loader, the
 * product card and the pay handler, and shows a pending error once. A purchase is an RxJava chain
 * of the billing flow, a lookup of the product in the first purchase list, verification, and then
 * logging or error handling.
 */
package sk.ixbevel.dsmanager.screens.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Completable
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sk.ixbevel.dsmanager.R
import app.billing.util.BaseScreen
import app.billing.util.applyCompletableSchedulers as applySchedulers
import app.billing.util.visibility as applyVisibilityDefault
import app.billing.util.bindStoreProduct
import app.billing.util.toProductItem
import app.billing.BillingPurchaseTask
import app.billing.store.DetailViewModelFactory
import app.billing.store.ProductDetailViewModel
import app.billing.store.PurchaseErrorHandler
import app.billing.store.PurchaseFinder
import app.billing.store.PurchaseSuccessLogger
import app.billing.store.PurchaseVerifier
import app.billing.store.StoreDetailFragmentArgs
import timber.log.Timber

class StoreDetailFragment : BaseScreen() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_store_detail, container, false)

    private val navArgs by navArgs<StoreDetailFragmentArgs>()

    /**
     * This factory must be set before detailViewModel is first read, because that delegate writes
     * the product id into it and returns it.
     */
    lateinit var pendingArgs: DetailViewModelFactory

    /**
     * Each of these getters looks its view up again through requireView, so it works only while
     * the fragment's view exists and throws otherwise.
     */
    private val swipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    private val layout get() = requireView().findViewById<View>(R.id.layout)
    private val icon get() = requireView().findViewById<ImageView>(R.id.icon)
    private val purchased get() = requireView().findViewById<ImageView>(R.id.purchased)
    private val title get() = requireView().findViewById<TextView>(R.id.title)
    private val description get() = requireView().findViewById<TextView>(R.id.description)
    private val pay get() = requireView().findViewById<TextView>(R.id.pay)
    private val coordinator get() = requireView().findViewById<CoordinatorLayout>(R.id.coordinator)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pull distance is 150 dp converted to pixels; for example, at density 2.0 it is 300
        // px.
        swipeRefreshLayout.setDistanceToTriggerSync((150 * resources.displayMetrics.density).toInt())
        swipeRefreshLayout.setOnRefreshListener { detailViewModel.refresh() }

        detailViewModel.events.observe(viewLifecycleOwner) { state ->
            Timber.d("refresh $state")
            swipeRefreshLayout.isRefreshing = state.loading
            setLoading(state.blockingLoading)

            // The product card stays hidden until a product has loaded.
            layout.applyVisibilityDefault(state.product != null)

            state.product?.let { product ->
                val item = product.toProductItem(state.purchases)
                bindStoreProduct(requireContext(), item, icon, purchased, title, description, false, pay)

                // The listener is replaced on every state, so a tap uses the latest state; the
                // purchase id comes from navArgs, not from the loaded product.
                pay.setOnClickListener {
                    val viewModel = detailViewModel
                    val productId = navArgs.productId
                    val activity = requireActivity()
                    // After the purchase flow completes, the first emitted purchases are checked for this product
                    val disposable = Completable.fromAction(BillingPurchaseTask(viewModel.billingRepository, productId, activity))
                        .andThen(viewModel.purchases.firstOrError().map(PurchaseFinder(productId)))
                        .flatMapCompletable(PurchaseVerifier(viewModel))
                        .applySchedulers()
                        .subscribe(PurchaseSuccessLogger.INSTANCE, PurchaseErrorHandler(viewModel))
                    // The view model's disposables hold the purchase, so it outlives this view. If
                    // purchases completes without emitting, firstOrError signals
                    // NoSuchElementException, which goes to PurchaseErrorHandler.
                    viewModel.disposables.add(disposable)
                }
            }

            state.error?.let { event ->
                event.getContentIfNotHandled()?.let { throwable ->
                    Snackbar.make(coordinator, throwable.message
                        ?: "Unknown error", 5000).show()
                }
            }
        }
    }

    private val detailViewModel by viewModels<ProductDetailViewModel> {
        // The token is written before the factory is returned, so the factory holds this screen's
        // product id when it creates the view model.
        pendingArgs.token = navArgs.productId
        pendingArgs
    }
}
