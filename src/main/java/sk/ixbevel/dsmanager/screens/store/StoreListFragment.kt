/*
 * Shows the store's products as a list and opens a product's detail screen when one is tapped. The
 * adapter and a spacing divider are set up first; then each state emitted by viewModel.events
 * refreshes the whole screen. Each state sets the swipe indicator and the blocking loader,
 * rebuilds the list as a title card followed by the products marked against the purchases, and
 * shows any error in a snackbar. viewModelFactory must be assigned before viewModel is first read,
 * because the viewModels delegate reads it then.
 */
package sk.ixbevel.dsmanager.screens.store

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.billing.core.CardAboveTitle
import app.billing.core.ListViewModel
import app.billing.store.ListViewModelFactory
import app.billing.store.StoreListAdapter
import app.billing.store.StoreListState
import app.billing.store.SubscriptionViewModel
import app.billing.util.BaseListFragment
import app.billing.util.toProductItem
import com.google.android.material.snackbar.Snackbar
import sk.ixbevel.dsmanager.R
import timber.log.Timber

class StoreListFragment : BaseListFragment<StoreListState>() {

    /**
     * Set from outside the fragment; reading viewModel while this is still unassigned throws.
     */
    lateinit var viewModelFactory: ListViewModelFactory
    override val viewModel: ListViewModel<StoreListState> by viewModels<SubscriptionViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = StoreListAdapter(requireContext()) { it, _ ->
            timber.log.Timber.d("clicked: $it")
            // A product with a null id is ignored, so tapping it does nothing.
            it.id?.let {
                val args = Bundle()
                args.putString("productId", it)
                findNavController().navigate(R.id.action_storeListFragment_to_storeDetailFragment, args, null, null)
            }
        }
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_transparent_8dp)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            if (divider != null) setDrawable(divider)
            recycler.addItemDecoration(this)
        }
        viewModel.events.observe(viewLifecycleOwner, Observer { state ->
            Timber.d("refresh $state")
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
                isRefreshing = state.loading
            }
            setLoading(state.blockingLoading)
            (recycler.adapter as StoreListAdapter).run {
                // The title card always comes first, so a null or empty product list still shows
                // the title.
                setItems(listOf(
                    CardAboveTitle(getString(R.string.Store))
                ) + (state.products?.map { it.toProductItem(state.purchases) } ?: emptyList()))
            }
            // A snackbar appears only when getContent returns a value, and it falls back to fixed
            // text when the message is null.
            state.error?.getContent()?.let {
                Snackbar.make(
                    requireView().findViewById<CoordinatorLayout>(R.id.coordinator), it.message ?: "Unknown error", 5000
                ).show()
            }
        })
    }
}
