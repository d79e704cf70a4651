/*
 * Shows a pull-to-refresh list of connected and registered users, with a per-user kick action that
 * first asks for confirmation. Each state the view model emits sets the swipe spinner and the
 * blocking loader, rebuilds the list, and may show an error snackbar once. Connected entries are
 * built by toConnectionItems in the companion object, so they can be built without a fragment
 * instance.
 */
package sk.ixbevel.dsmanager.screens.users

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import recycler.base.item.model.DashboardItem as a
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import app.billing.util.BaseListFragment
import app.billing.util.limitList
import app.dashboard.user.ConnectedUser
import app.dashboard.user.KickUserAction
import app.dashboard.user.User
import app.dashboard.user.UsersAdapter
import app.dashboard.user.UsersState
import app.dashboard.user.UsersViewModel
import app.dashboard.user.UsersViewModelFactory
import app.billing.core.CardAboveTitle
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection
import app.billing.model.DurationUtil
import timber.log.Timber

class UsersFragment : BaseListFragment<UsersState>() {

    @Inject
    lateinit var viewModelFactory: UsersViewModelFactory

    override val viewModel: UsersViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer below casts this adapter back to UsersAdapter, so setting another adapter
        // type here would make that cast throw. The callback gets a login and a name and passes a
        // KickUserAction to showConfirmDialog as its confirm action.
        view.findViewById<RecyclerView>(R.id.recycler).adapter = UsersAdapter(
            requireContext(),
            { login, name -> showConfirmDialog(onConfirm = KickUserAction(this, login, name)) }
        )
        // Tied to viewLifecycleOwner, so the findViewById calls inside only run while this view
        // exists.
        viewModel.events.observe(viewLifecycleOwner, Observer { state ->
            Timber.d("refresh $state")
            // The swipe spinner follows loading, while blockingLoading goes to setLoading.
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .isRefreshing = state.loading
            setLoading(state.blockingLoading)

            // A null connectedUsers gives an empty array, which also hides the connected title.
            val connected = toConnectionItems(state.connectedUsers, null)
            // A null users wrapper or list gives an empty array; for example, 0 connected and 2
            // registered gives the list [registered title, user, user].
            val registered = (state.users?.users?.map {
                User(it.name, it.email, it.description, it.expired)
            } ?: emptyList()).toTypedArray()
            // Section titles are only shown above non-empty sections
            (view.findViewById<RecyclerView>(R.id.recycler).adapter as UsersAdapter)
                .submitList(
                    listOfNotNull<a>(
                        if (connected.isNotEmpty()) CardAboveTitle(getString(R.string.Connected_users)) else null,
                        *connected,
                        if (registered.isNotEmpty()) CardAboveTitle(getString(R.string.Registered_users)) else null,
                        *registered
                    )
                )
            state.error?.let {
                // An error that is already handled yields null, so no snackbar is shown for it;
                // 5000 is the duration in milliseconds.
                it.getContentIfNotHandled()?.let { error ->
                    Snackbar.make(
                        view.findViewById<CoordinatorLayout>(R.id.coordinator),
                        error.message ?: "Unknown error",
                        5000
                    ).show()
                }
            }
        })
    }

    companion object {
        /**
         * Null data or null items give an empty array; otherwise each time is parsed with the
         * fixed pattern before limitList applies the limit.
         */
        fun toConnectionItems(data: DsCurrentConnection.Data?, limit: Int?): Array<out a> {
            if (data == null) return emptyArray<a>()
            return data.items?.map {
                ConnectedUser(
                    it.who,
                    it.type,
                    it.from,
                    DurationUtil.parseDateTime(it.time, "yyyy/MM/dd HH:mm:ss"),
                    it.canBeKicked
                )
            }?.let { limitList(it, limit) }?.toTypedArray() ?: emptyArray<a>()
        }
    }
}
