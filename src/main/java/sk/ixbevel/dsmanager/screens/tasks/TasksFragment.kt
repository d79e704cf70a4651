/*
 * Lists scheduled tasks, and each row has a popup menu offering only the actions that task allows.
 * Its observer works like the store list's: each state from viewModel.events sets the swipe
 * indicator and the blocking loader, rebuilds the list under a title card and may show an error
 * snackbar. The companion's toItems turns task data into list items and can be called with a
 * limit. viewModelFactory must be assigned before viewModel is first read.
 */
package sk.ixbevel.dsmanager.screens.tasks

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.billing.model.DurationUtil
import app.billing.core.CardAboveTitle
import app.task.list.Task
import app.task.list.TaskMenuListener
import app.task.list.TaskViewModelFactory
import app.task.list.TasksAdapter
import app.task.list.TasksState
import app.task.list.TasksViewModel
import app.billing.util.BaseListFragment
import app.billing.util.limitList
import app.billing.util.showMenuIcons
import com.google.android.material.snackbar.Snackbar
import recycler.base.item.model.DashboardItem
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.sdk.model.DsTasks
import timber.log.Timber

class TasksFragment : BaseListFragment<TasksState>() {

    lateinit var viewModelFactory: TaskViewModelFactory
    override val viewModel: TasksViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        // The callback receives the tapped task and the view the popup is anchored to.
        recycler.adapter = TasksAdapter(requireContext()) { it, anchor ->
            PopupMenu(requireContext(), anchor, Gravity.END).run {
                showMenuIcons(menu)
                this.menuInflater.inflate(R.menu.menu_task_more, menu)
                // Comparing with true or false hides an item when the flag is null, so a task with
                // null status shows neither enable nor disable.
                this.menu.findItem(R.id.action_task_run)?.isVisible = it.runnable == true
                this.menu.findItem(R.id.action_task_enable)?.isVisible = it.status == false
                this.menu.findItem(R.id.action_task_disable)?.isVisible = it.status == true
                this.menu.findItem(R.id.action_task_delete)?.isVisible = it.deletable == true
                // TaskMenuListener gets this fragment and the task, so it can act on the chosen
                // item.
                setOnMenuItemClickListener(TaskMenuListener(this@TasksFragment, it))
                show()
            }
        }
        viewModel.events.observe(viewLifecycleOwner, Observer { state ->
            Timber.d("refresh $state")
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
                isRefreshing = state.loading
            }
            setLoading(state.blockingLoading)
            (recycler.adapter as TasksAdapter).run {
                // No limit is passed here, unlike callers that can pass one to toItems.
                setItems(listOf(
                    CardAboveTitle(getString(R.string.Scheduled_Tasks))
                ) + toItems(state.tasks, null).asList())
            }
            // The error is shown only when getContentIfNotHandled returns a value.
            state.error?.getContentIfNotHandled()?.let {
                Snackbar.make(
                    requireView().findViewById<CoordinatorLayout>(R.id.coordinator), it.message ?: "Unknown error", 5000
                ).show()
            }
        })
    }

    companion object {
        // Maps the tasks to list items, showing the next trigger time formatted when it can be parsed.
        fun toItems(data: DsTasks.Data?, limit: Int?): Array<out DashboardItem> {
            // Null data or a null task list both give an empty array, so the screen shows only the
            // title card.
            return if (data == null) emptyArray<DashboardItem>()
            else data.tasks?.map {
                // The trigger time is shown in dateTimeFormatter's format when it parses with the
                // "yyyy-MM-dd HH:mm" pattern; otherwise the raw string is kept.
                Task(
                    it.id,
                    it.name,
                    it.enable,
                    it.canRun,
                    it.canDelete,
                    DurationUtil.parseDateTime(it.nextTriggerTime, "yyyy-MM-dd HH:mm")?.let { DurationUtil.dateTimeFormatter.format(it) }
                        ?: it.nextTriggerTime
                )
            }?.let { limitList(it, limit) }?.toTypedArray() ?: emptyArray<DashboardItem>()
        }
    }
}
