/*
 * Shows the device logs as a list and refreshes it whenever the view model's events LiveData
 * emits. Each emission drives the swipe indicator, the blocking loader and the adapter items, and
 * shows a snackbar for an error that has not been handled yet. The toolbar menu lets the user
 * clear all logs after confirming, which calls the API and then runs a refresh. The menu can also
 * open a popup that sets a level filter on the view model. The companion function turns raw log
 * data into adapter rows and can cap how many rows it returns.
 */
package sk.ixbevel.dsmanager.screens.logs

import recycler.base.item.model.DashboardItem
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import app.billing.model.DurationUtil
import app.billing.core.CardAboveTitle
import sk.ixbevel.dsmanager.sdk.model.DsLogs
import app.billing.util.BaseListFragment
import app.billing.util.toLiveDataCompletable as bindCompletableLifecycle
import app.billing.util.limitList
import app.billing.util.applyCompletableSchedulers as observeOnMainCompletable
import app.billing.util.showMenuIcons
import app.logs.LogEntry
import app.logs.LogsAdapter
import app.logs.LogsErrorConsumer
import app.logs.LogsRefreshAction
import app.logs.LogsState
import app.logs.LogsViewModel
import app.logs.LogsViewModelFactory
import timber.log.Timber

class LogsFragment : BaseListFragment<LogsState>() {

    /**
     * Must be injected before viewModel is first read, because the viewModels delegate calls this
     * factory the first time it is accessed.
     */
    @Inject
    lateinit var viewModelFactory: LogsViewModelFactory

    override val viewModel by viewModels<LogsViewModel> {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_logs, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logs_clear) {
            // The clear call runs only after the user confirms. On completion, LogsRefreshAction
            // is invoked with the view model. Failures go to LogsErrorConsumer. The call is also
            // bound to the view model's loading LiveData.
            showConfirmDialog {
                val logsViewModel = viewModel
                val disposable = logsViewModel.logsRepository.api.clearLogs()
                    .observeOnMainCompletable()
                    .bindCompletableLifecycle(logsViewModel.loading)
                    .subscribe(LogsRefreshAction(logsViewModel), LogsErrorConsumer(logsViewModel))
                // The disposable is held by the view model, not the view, so the request can
                // outlive a destroyed view.
                logsViewModel.disposables.add(disposable)
            }

            // Reports the item as handled as soon as the dialog is shown, whether or not the user
            // later confirms.
            return true
        } else if (item.itemId == R.id.action_logs_filter) {
            // The popup is anchored to the activity's toolbar, so the activity layout must contain
            // a MaterialToolbar with that id.
            val popup = PopupMenu(
                requireContext(),
                requireActivity().findViewById<MaterialToolbar>(R.id.toolbar),
                Gravity.END
            )
            showMenuIcons(popup.menu)
            popup.menuInflater.inflate(R.menu.menu_logs_filter, popup.menu)

            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    // "All" passes a null level. Each other item passes its matching DsLogs level.
                    R.id.action_logs_filter_all -> {
                        viewModel.setLevel(null)
                    }
                    R.id.action_logs_filter_error -> {
                        viewModel.setLevel(DsLogs.Level.ERROR)
                    }
                    R.id.action_logs_filter_warning -> {
                        viewModel.setLevel(DsLogs.Level.WARNING)
                    }
                    R.id.action_logs_filter_info -> {
                        viewModel.setLevel(DsLogs.Level.INFO)
                    }
                    else -> return@setOnMenuItemClickListener false
                }

                true
            }

            popup.show()

            return true
        }

        // Any other menu item is left unhandled.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is created for each new view. The observer below casts back to
        // LogsAdapter and depends on this assignment.
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = LogsAdapter(requireContext())

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. This
        // keeps observers from piling up when the view is recreated.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            Timber.d("refresh $it")
            // The pull-to-refresh spinner follows loading, while the full-screen loader follows
            // blockingLoading.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = it.loading
            setLoading(it.blockingLoading)

            // A null limit is passed here. When logs are null, only the header card remains.
            val adapterItems = toAdapterItems(it.logs, null)
            // The header card always comes first, so three log entries produce four items.
            val cards = listOf(CardAboveTitle(getString(R.string.Recent_Logs)), *adapterItems)

            (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as LogsAdapter).setItems(cards)

            // The snackbar appears only when getContentIfNotHandled returns the error.
            it.error?.getContentIfNotHandled()?.let { err ->
                val message = err.message

                // Shows for 5000 ms. A null message falls back to "Unknown error".
                Snackbar.make(
                    requireView().findViewById<CoordinatorLayout>(R.id.coordinator),
                    message ?: "Unknown error",
                    5000
                ).show()
            }
        })
    }

    companion object {

        /**
         * Returns an empty array right away when data or its items are null. Otherwise, each item
         * becomes a LogEntry carrying the level's ordinal (null when there is no level) and the
         * time parsed with the "yyyy/MM/dd HH:mm:ss" pattern. The list is then passed through
         * limitList with the given limit. A null result from limitList also yields an empty array.
         */
        fun toAdapterItems(data: DsLogs.Data?, limit: Int?): Array<out DashboardItem> {
            return (data?.items ?: return emptyArray())
                .map {
                    LogEntry(
                        it.description,
                        it.level?.ordinal,
                        it.who,
                        DurationUtil.parseDateTime(it.time, "yyyy/MM/dd HH:mm:ss")
                    )
                }
                .let { limitList(it, limit) }
                ?.toTypedArray()
                ?: emptyArray()
        }
    }
}
