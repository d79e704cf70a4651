/*
 * Shows a title card followed by package rows. getItemViewType maps each item's class to a
 * ViewHolderType id, and onCreateViewHolder turns that id back into a layout and holder.
 * onBindViewHolder fills the holder from the item at the same position, and onViewRecycled unbinds
 * it before reuse. The clickToMore callback passed in at construction reaches every package row
 * through bindPackage.
 */
package app.packages

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.core.CardAboveTitle
import app.billing.util.bindPackage
import app.billing.util.toDifferConfig
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.CardAboveTitleViewHolder
import app.ui.viewholder.PackageViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType
import app.packages.PackageItem as Package

/**
 * Adapter for the packages list: a title card followed by package rows.
 */
class PackagesAdapter(
    private val context: Context,
    private val clickToMore: (Package, View)->Unit
) : BaseDashboardAdapter(context, PackagesDiffCallback().toDifferConfig()) {

    /**
     * Only CardAboveTitle and Package are accepted, and anything else throws. A new item kind
     * therefore needs a branch here, in onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is CardAboveTitle -> ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER
            is Package -> ViewHolderType.PACKAGE_VIEW_HOLDER
            else -> throw IllegalArgumentException(
                """
          Unsupported type received for position: $position
          Only [CardAboveTitle, Package] are supported
        """.trimIndent()
            )
        }.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // fromId undoes the id mapping from getItemViewType; the enum's layout decides which view
        // is inflated.
        val type = ViewHolderType.fromId(viewType)
        return when (type) {
            ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER -> CardAboveTitleViewHolder(inflate(type.layout, parent))
            ViewHolderType.PACKAGE_VIEW_HOLDER -> PackageViewHolder(inflate(type.layout, parent))
            else -> throw IllegalArgumentException(
                """
Unsupported type received
Only [CardAboveTitle, Package] are supported
""".trimIndent()
            )
        }
    }

    /**
     * The cast to ViewHolder assumes every holder came from onCreateViewHolder; both branches
     * below are empty, so unbind is the only cleanup.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).unbind()
        when (holder) {
            is CardAboveTitleViewHolder -> {

            }
            is PackageViewHolder -> {

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = getItem(position)
        // Each item cast below relies on the holder type having been chosen from the same item's
        // class; a mismatch throws ClassCastException.
        when (holder) {
            is CardAboveTitleViewHolder -> {
                item as CardAboveTitle
                holder.titleView.text = item.title
            }
            is PackageViewHolder -> {
                item as Package
                // Every package row receives the flag true and the callback given to the adapter.
                bindPackage(context, holder, item, true, clickToMore)
            }
        }
    }
}
