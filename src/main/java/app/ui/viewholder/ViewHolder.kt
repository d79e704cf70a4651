package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of every row holder that [BaseDashboardAdapter] subclasses create.
 */
abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The row's root view: click target, popup anchor and transition view.
     */
    val root: View = view

    /**
     * Called when the row is recycled, before it shows another item.
     */
    open fun unbind() {}
}
