/*
 * Shows the installed packages as a list driven by PackagesViewModel state. Each row opens a popup
 * menu whose run and stop entries depend on the row's status, and menu clicks go to
 * PackageMenuListener. Every state emission updates the swipe spinner and the blocking loader,
 * rebuilds the list under an "Installed" title card, and shows any error that has not yet been
 * handled in a snackbar. toItems turns the raw package data into row items.
 */
package sk.ixbevel.dsmanager.screens.packages

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import app.billing.util.BaseListFragment
import app.billing.util.limitList
import app.billing.util.showMenuIcons
import app.packages.PackageItem
import app.packages.PackageMenuListener
import app.packages.PackagesAdapter
import app.packages.PackagesState
import app.packages.PackagesViewModel
import app.packages.PackagesViewModelFactory
import recycler.base.item.model.DashboardItem
import app.billing.core.CardAboveTitle
import sk.ixbevel.dsmanager.sdk.model.DsPackages
import timber.log.Timber

class PackagesFragment : BaseListFragment<PackagesState>() {

    @Inject
    lateinit var viewModelFactory: PackagesViewModelFactory

    override val viewModel by viewModels<PackagesViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set once here, before the observer is registered, because the observer
        // casts the recycler's adapter to PackagesAdapter on every update.
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = PackagesAdapter(
                requireContext()
            ) { data, anchor ->
                PopupMenu(requireContext(), anchor, Gravity.END).apply {
                    menu.showMenuIcons()
                    menuInflater.inflate(R.menu.menu_package_more, menu)
                    // Run is shown only when the status is 1 and stop only when it is 0. Any other
                    // value, including null, hides both entries.
                    menu.findItem(R.id.action_package_run)?.apply {
                        isVisible = data.status == 1
                    }
                    menu.findItem(R.id.action_package_stop)?.apply {
                        isVisible = data.status == 0
                    }
                    setOnMenuItemClickListener(
                        PackageMenuListener(
                            this@PackagesFragment, data
                        )
                    )
                }.show()

            }
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // requireView lookups below are not reached without a view.
        viewModel.events.observe(viewLifecycleOwner) { state ->
            Timber.d("refresh $state")
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .isRefreshing = state.loading
            setLoading(state.blockingLoading)

            // No page is passed, so limitList gets null. The result is spread after the title
            // card, making the card always the first entry.
            val items = toItems(state.packages, null)
            val list: List<DashboardItem> = listOf(
                CardAboveTitle(
                    getString(R.string.Installed)
                ),
                *items
            )

            (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as PackagesAdapter)
                .submitList(list)

            // The error is shown only if its content has not been handled yet, so it is used up
            // here and the same error is not shown again on a later emission.
            state.error?.getContentIfNotHandled()?.let {
                // A plain int duration of 5000 is taken as milliseconds. A missing message falls
                // back to "Unknown error".
                Snackbar.make(
                    requireView().findViewById<CoordinatorLayout>(R.id.coordinator),
                    it.message ?: "Unknown error",
                    5000
                ).show()
            }
        }
    }

    companion object {
        /**
         * Returns an empty array when either the data or its package list is null. Status is the
         * ordinal of the nested status, and status, maintainer and startable stay null when
         * additional is missing.
         */
        fun toItems(
            packages: DsPackages.Data?,
            page: Int?
        ): Array<out DashboardItem> = packages?.packages?.map {
            PackageItem(
                it.id,
                it.name,
                it.additional?.status?.ordinal,
                it.version,
                it.additional?.maintainer,
                it.additional?.startable
            )
        }
            ?.let { limitList(it, page) }?.toTypedArray()
            ?: arrayOf<DashboardItem>()
    }
}
