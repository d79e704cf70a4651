/*
 * Shows the dashboard as a single RecyclerView list and routes taps on its cards to other screens.
 * Each dashboard state is turned into titled sections of cards, which are ordered and flattened
 * into one list and submitted. Each utilization emission only patches the two chart placeholders
 * in the list already submitted. Both observers read the adapter set in onViewCreated, so they
 * must be registered after it is installed. The options menu opens dashboard settings or hands a
 * URL to another app.
 */
package sk.ixbevel.dsmanager.screens.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import app.ui.viewholder.CpuRamDashboardPlaceholderViewHolder
import app.ui.viewholder.NetworkGraphDashboardPlaceholderViewHolder
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import sk.ixbevel.dsmanager.R
import app.billing.BillingRepository
import sk.ixbevel.dsmanager.screens.logs.LogsFragment
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment
import sk.ixbevel.dsmanager.screens.storage.StorageFragment
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment
import sk.ixbevel.dsmanager.screens.users.UsersFragment
import app.utilization.Utilization
import app.utilization.UtilizationViewModel
import app.utilization.UtilizationViewModelFactory
import app.billing.core.ListViewModel
import app.billing.util.BaseListFragment
import app.billing.util.isPlainName
import app.billing.util.showMenuIcons
import app.dashboard.*
import app.dashboard.DashboardAdapter2 as DashboardAdapter
import timber.log.Timber

class DashboardFragment : BaseListFragment<DashboardState>() {
    /**
     * Scoped to this fragment and built by the injected factory, so injection must finish before
     * `.value` is first read.
     */
    private val dashboardViewModelHolder: Lazy<DashboardViewModel> = viewModels<DashboardViewModel> {
        dashboardViewModelFactory
    }

    @Inject
    lateinit var dashboardViewModelFactory: DashboardViewModelFactory

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * usages stream.
     */
    private val utilizationViewModelHolder: Lazy<UtilizationViewModel> = activityViewModels<UtilizationViewModel> {
        utilizationViewModelFactory
    }

    @Inject
    lateinit var utilizationViewModelFactory: UtilizationViewModelFactory

    /**
     * Queried on every card tap to decide between the section screen and the premium screen.
     */
    @Inject
    lateinit var productManager: BillingRepository

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Declared as an extension inside the companion so it can read the private holder; reading
         * `.value` creates the view model if it does not exist yet.
         */
        fun DashboardFragment.isDemoMode(): Boolean {
            return dashboardViewModelHolder.value.synoRepository.api.isLoggedIn
        }


        fun DashboardFragment.createNavigatorExtras(click: DashboardClick): FragmentNavigator.Extras {
            return FragmentNavigatorExtras()
        }
    }

    /**
     * Every read goes through the same lazy holder, so BaseListFragment and this class see one
     * instance.
     */
    override val viewModel: ListViewModel<DashboardState> get() = dashboardViewModelHolder.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's menu callbacks are not invoked.
        setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_dashboard, menu)

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is about to be shown, not only once after inflation.
        showMenuIcons(menu)
    }

    /**
     * Returns true for the two handled items, even when their action fails or is skipped, and
     * false for any other item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.action_dashboard_edit -> {
                // The settings destination receives an empty Bundle.
                findNavController().navigate(
                    R.id.action_global_dashboardSettingsFragment,
                    Bundle()
                )
                return true
            }
            item.itemId == R.id.action_dashboard_dsm_interface -> {
                // The outer try also covers `toHttpUrl`, which throws IllegalArgumentException for
                // a string that is not an http or https URL.
                try {
                    var url = if (isDemoMode()) {
                        // In this branch a snackbar is shown and url becomes null, which leads to
                        // the early return below.
                        Snackbar.make(
                            requireView().findViewById<CoordinatorLayout>(R.id.coordinator),
                            requireView().findViewById<CoordinatorLayout>(
                                R.id.coordinator
                            ).context.resources.getText(R.string.This_action_is_not_available_in_demo_mode),
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                        null
                    } else {
                        dashboardViewModelHolder.value.synoRepository.api.sessionId

                    }
                    // A null url ends the handling here, but the item still counts as consumed.
                    if (url == null) {
                        return true
                    }
                    // A plain name is opened through QuickConnect
                    if (url.isPlainName()) {
                        val u = url.toHttpUrl()
                        url = (if (u.isHttps) {
                            "https://${u.host}"
                        } else {
                            "http://${u.host}"
                        }) + ".quickconnect.to"
                    }

                    // A separate try means a failed startActivity (for example, when no app
                    // handles the Intent) is only logged, and the item still returns true.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                } catch (e: Exception) {
                    Timber.e(e)
                }

                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the two chart cards in the same view holder when they update.
        requireView().findViewById<RecyclerView>(R.id.recycler).itemAnimator =
            DashboardItemAnimator()
        // The adapter's callback receives the tapped DashboardClick; its `where` field selects the
        // destination.
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = DashboardAdapter(requireContext()) {
            // Any section not listed returns from the lambda, so no navigation takes place.
            findNavController().navigate(
                when (it.where) {
                    // Each branch shows the premium screen only when isDemoMode() is false and
                    // neither PRODUCT_PREMIUM nor the section's own module is purchased. Example:
                    // with only PRODUCT_MODULE_NETWORK bought, NETWORK opens its screen and SYSTEM
                    // opens the premium screen.
                    MenuSection.SYSTEM -> if (!isDemoMode() && !productManager.isProductPurchased(
                            BillingRepository.Product.PRODUCT_PREMIUM
                        ) && !productManager.isProductPurchased(BillingRepository.Product.PRODUCT_MODULE_SYSTEM)
                    ) DashboardFragmentDirections.actionGlobalPremiumFeatureFragment() else ActionOnlyNavDirections(R.id.action_dashboardFragment_to_systemFragment)
                    MenuSection.NETWORK -> if (!isDemoMode() && !productManager.isProductPurchased(
                            BillingRepository.Product.PRODUCT_PREMIUM
                        ) && !productManager.isProductPurchased(BillingRepository.Product.PRODUCT_MODULE_NETWORK)
                    ) DashboardFragmentDirections.actionGlobalPremiumFeatureFragment() else ActionOnlyNavDirections(R.id.action_dashboardFragment_to_networkFragment)
                    MenuSection.STORAGE -> if (!isDemoMode() && !productManager.isProductPurchased(
                            BillingRepository.Product.PRODUCT_PREMIUM
                        ) && !productManager.isProductPurchased(BillingRepository.Product.PRODUCT_MODULE_STORAGE)
                    ) DashboardFragmentDirections.actionGlobalPremiumFeatureFragment() else ActionOnlyNavDirections(R.id.action_dashboardFragment_to_storageFragment)
                    MenuSection.USERS -> if (!isDemoMode() && !productManager.isProductPurchased(
                            BillingRepository.Product.PRODUCT_PREMIUM
                        ) && !productManager.isProductPurchased(BillingRepository.Product.PRODUCT_MODULE_USERS)
                    ) DashboardFragmentDirections.actionGlobalPremiumFeatureFragment() else ActionOnlyNavDirections(R.id.action_dashboardFragment_to_usersFragment)
                    MenuSection.PACKAGES -> if (!isDemoMode() && !productManager.isProductPurchased(
                            BillingRepository.Product.PRODUCT_PREMIUM
                        ) && !productManager.isProductPurchased(BillingRepository.Product.PRODUCT_MODULE_PACKAGES)
                    ) DashboardFragmentDirections.actionGlobalPremiumFeatureFragment() else ActionOnlyNavDirections(R.id.action_dashboardFragment_to_packagesFragment)
                    MenuSection.LOGS -> if (!isDemoMode() && !productManager.isProductPurchased(
                            BillingRepository.Product.PRODUCT_PREMIUM
                        ) && !productManager.isProductPurchased(BillingRepository.Product.PRODUCT_MODULE_LOGS)
                    ) DashboardFragmentDirections.actionGlobalPremiumFeatureFragment() else ActionOnlyNavDirections(R.id.action_dashboardFragment_to_logsFragment)
                    MenuSection.TASKS -> if (!isDemoMode() && !productManager.isProductPurchased(
                            BillingRepository.Product.PRODUCT_PREMIUM
                        ) && !productManager.isProductPurchased(BillingRepository.Product.PRODUCT_MODULE_TASKS)
                    ) DashboardFragmentDirections.actionGlobalPremiumFeatureFragment() else ActionOnlyNavDirections(R.id.action_dashboardFragment_to_tasksFragment)
                    else -> return@DashboardAdapter
                }, it.let { createNavigatorExtras(it) })
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // requireView() inside it has a view. The adapter is set above, before this point.
        viewModel.events.observe(viewLifecycleOwner, DashboardObserver(0, this))

        // Kind 1 expects this stream to deliver a List<Utilization>.
        utilizationViewModelHolder.value.usages.observe(viewLifecycleOwner, DashboardObserver(1, this))
    }

    // Chart placeholders are updated in place instead of being cross-faded
    private class DashboardItemAnimator : DefaultItemAnimator() {
        /**
         * Returning true for chart holders makes the animator rebind the same holder. Other
         * holders keep DefaultItemAnimator's rule, which reuses a holder only when payloads are
         * present.
         */
        override fun canReuseUpdatedViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ): Boolean {
            return if (viewHolder is CpuRamDashboardPlaceholderViewHolder) {
                true
            } else if (viewHolder is NetworkGraphDashboardPlaceholderViewHolder) {
                true
            } else {
                super.canReuseUpdatedViewHolder(viewHolder, payloads)
            }
        }
    }

    // kind 0 observes the dashboard state, kind 1 the utilization samples
    private class DashboardObserver(val kind: Int, private val fragment: DashboardFragment) : Observer<Any> {
        /**
         * The List<Utilization> cast cannot be checked at runtime because of type erasure, hence
         * the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(data: Any) {
            when (kind) {
                0 -> {
                    // Throws ClassCastException if a kind-0 observer is attached to a stream of
                    // another type.
                    val data = data as DashboardState
                    Timber.d("refresh $data")
                    // The pull-to-refresh spinner simply mirrors the state's loading flag.
                    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = data.loading
                    (fragment.activity as? AppCompatActivity)?.also {
                        // A null dashboardTitle falls back to the Dashboard string.
                        it.supportActionBar?.setTitle(
                            data.dashboardTitle ?: fragment.getString(
                                R.string.Dashboard
                            )
                        )
                    }
                    // A null systemStatus gives a null card, which listOfNotNull drops from the
                    // SYSTEM section.
                    val systemHealth = data.systemStatus?.let { SystemHealth(it) }
                    val storage = StorageFragment.toVolumeList(data.storageInfo)
                    // The results are spread with `*` below, so these converters return arrays.
                    val users = UsersFragment.toConnectionItems(data.connectedUsers, 2)
                    val packages = PackagesFragment.toItems(data.packages, 2)
                    val logs = LogsFragment.toAdapterItems(data.logs, 3)
                    val tasks = TasksFragment.toItems(data.tasks, 3)

                    val dashboardAdapter = fragment.requireView().findViewById<RecyclerView>(
                        R.id.recycler
                    ).adapter as DashboardAdapter

                    // Reusing the placeholder already in the list keeps the latest samples written
                    // by kind 1. A fresh all-zero Utilization is used only when none exists yet,
                    // as on the first state.
                    val sysplaceholder = dashboardAdapter.submittedList.firstOrNull {
                        it is CpuRamDashboardPlaceholder
                    } ?: CpuRamDashboardPlaceholder(Utilization(0L, 0L, 0L, 0, 0))

                    // As with the CPU/RAM card, the existing network chart is reused, and a single
                    // zero sample is used only when none exists yet.
                    val networkplaceholder = dashboardAdapter.submittedList.firstOrNull {
                        it is NetworkGraphDashboardPlaceholder
                    } ?: NetworkGraphDashboardPlaceholder(listOf(
                        Utilization(0L, 0L, 0L, 0, 0)
                    ))

                    // Each section takes its position from data.order by section name, falling
                    // back to 0 to 6 in the order written here. Example: order = {NETWORK: 0,
                    // SYSTEM: 1} passes SYSTEM 1, NETWORK 0 and STORAGE 2 to SectionComparator.
                    // After sorting, flatMap joins the cards into one flat list. STORAGE shows its
                    // more card only when no volume list exists, while the other list sections
                    // always end with one.
                    val sections = listOf(
                        DashboardSection(data.order[MenuSection.SYSTEM.name] ?: 0, listOfNotNull(
                            CardAboveDashboardTitle(
                                fragment.getString(MenuSection.SYSTEM.titleRes),
                                MenuSection.SYSTEM.iconRes
                            ),
                            systemHealth,
                            sysplaceholder
                        )),
                        DashboardSection(data.order[MenuSection.NETWORK.name] ?: 1, listOfNotNull(
                            CardAboveDashboardTitle(
                                fragment.getString(MenuSection.NETWORK.titleRes),
                                MenuSection.NETWORK.iconRes
                            ),
                            networkplaceholder
                        )),
                        DashboardSection(data.order[MenuSection.STORAGE.name] ?: 2, listOfNotNull(
                            CardAboveDashboardTitle(
                                fragment.getString(MenuSection.STORAGE.titleRes),
                                MenuSection.STORAGE.iconRes
                            ),
                            storage,
                            if (storage == null) DashboardMoreCard(MenuSection.STORAGE) else null
                        )),
                        DashboardSection(data.order[MenuSection.USERS.name] ?: 3, listOfNotNull(
                            CardAboveDashboardTitle(
                                fragment.getString(MenuSection.USERS.titleRes),
                                MenuSection.USERS.iconRes
                            ),
                            *users,
                            DashboardMoreCard(MenuSection.USERS)
                        )),
                        DashboardSection(data.order[MenuSection.PACKAGES.name] ?: 4, listOfNotNull(
                            CardAboveDashboardTitle(
                                fragment.getString(MenuSection.PACKAGES.titleRes),
                                MenuSection.PACKAGES.iconRes
                            ),
                            *packages,
                            DashboardMoreCard(MenuSection.PACKAGES)
                        )),
                        DashboardSection(data.order[MenuSection.LOGS.name] ?: 5, listOfNotNull(
                            CardAboveDashboardTitle(
                                fragment.getString(MenuSection.LOGS.titleRes),
                                MenuSection.LOGS.iconRes
                            ),
                            *logs,
                            DashboardMoreCard(MenuSection.LOGS)
                        )),
                        DashboardSection(data.order[MenuSection.TASKS.name] ?: 6, listOfNotNull(
                            CardAboveDashboardTitle(
                                fragment.getString(MenuSection.TASKS.titleRes),
                                MenuSection.TASKS.iconRes
                            ),
                            *tasks,
                            DashboardMoreCard(MenuSection.TASKS)
                        ))
                    ).sortedWith(SectionComparator()).flatMap(DashboardSection::items)
                    // Every state rebuilds the whole list, with the placeholder objects carried
                    // over from the previous list.
                    dashboardAdapter.submitList(
                        sections
                    )

                    // The snackbar stays for 5000 ms, and an error without a message shows
                    // "Unknown error".
                    data.error?.getContentIfNotHandled()?.let {
                        Snackbar.make(
                            fragment.requireView().findViewById<CoordinatorLayout>(R.id.coordinator),
                            it.message ?: "Unknown error",
                            5000
                        ).show()
                    }
                }
                1 -> {
                    // Unchecked cast; a stream of another type fails only when an element is used.
                    data as List<Utilization>
                    Timber.d("utilizationAll")
                    val dashboardAdapter = fragment.requireView().findViewById<RecyclerView>(
                        R.id.recycler
                    ).adapter as DashboardAdapter
                    // Works on the last submitted list rather than rebuilding sections, so the
                    // order set by kind 0 is kept.
                    val recent = dashboardAdapter.submittedList

                    // indexOfFirst gives -1 when the card is absent, for example before the first
                    // dashboard state has been submitted; then no replacement takes place.
                    val index =
                        recent.indexOfFirst { it is CpuRamDashboardPlaceholder }
                    val indexN =
                        recent.indexOfFirst { it is NetworkGraphDashboardPlaceholder }
                    // Edits go into a copy, so the list read from the adapter is left unchanged.
                    val sectionItems = recent.toMutableList()
                    if (index > -1) {
                        // The CPU/RAM card takes only the newest sample; an empty list leaves it
                        // as it was.
                        data.lastOrNull()?.let {
                            sectionItems[index] = CpuRamDashboardPlaceholder(it)
                        }
                    }
                    if (indexN > -1) {
                        // The network chart receives the whole sample list, even when it is empty.
                        sectionItems[indexN] = NetworkGraphDashboardPlaceholder(data)
                    }
                    // A new list instance is submitted, not the one read from submittedList.
                    dashboardAdapter.submitList(
                        sectionItems
                    )
                }

            }

        }
    }
}
