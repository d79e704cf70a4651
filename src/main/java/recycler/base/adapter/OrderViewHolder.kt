/*
 * Caches the two views of an order row when the holder is created.
 */
package recycler.base.adapter

import android.view.View
import android.widget.TextView
import app.ui.viewholder.ViewHolder
import sk.ixbevel.dsmanager.R

/**
 * Row of the dashboard order list (DASHBOARD_SETTINGS_ITEM_VIEW_HOLDER): a title and a drag handle.
 */
class OrderViewHolder(view: View) : ViewHolder(view) {
    @JvmField
    val titleView: TextView = view.findViewById(R.id.titleView)
    @JvmField
    val dragHandle: View = view.findViewById(R.id.dragHandle)
}
