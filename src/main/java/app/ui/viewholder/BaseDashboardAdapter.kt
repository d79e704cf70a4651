/*
 * Gives dashboard lists a ListAdapter that also remembers its latest submission and lends
 * subclasses one shared inflater for creating rows. The unchecked cast lets a differ config of any
 * item type serve the DashboardItem list.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import recycler.base.item.model.DashboardItem

/**
 * List adapter for rows of [DashboardItem]s; subclasses map each item class to a [ViewHolderType].
 * [submitList] diffs a new list on a background thread with the given config.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseDashboardAdapter(context: Context, differConfig: AsyncDifferConfig<*>) :
    ListAdapter<DashboardItem, RecyclerView.ViewHolder>(differConfig as AsyncDifferConfig<DashboardItem>) {

    private val inflater = LayoutInflater.from(context)

    /**
     * The rows as currently shown.
     */
    val list: List<DashboardItem>
        get() = currentList

    /**
     * The rows last submitted: [currentList] holds them only once their diff is done, so a list
     * built from the rows starts from these.
     */
    var submittedList: List<DashboardItem> = emptyList()
        private set

    override fun submitList(list: List<DashboardItem>?) {
        // Recorded before the diff starts; a null list is stored as empty, so submittedList is
        // never null.
        submittedList = list ?: emptyList()
        super.submitList(list)
    }

    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params while
     * leaving attachment to RecyclerView.
     */
    fun inflate(@LayoutRes layout: Int, parent: ViewGroup): View = inflater.inflate(layout, parent, false)

    /**
     * Routed through submitList so submittedList stays in step.
     */
    fun setItems(items: List<DashboardItem>) = submitList(items)
}
