/*
 * Turns a mixed list of title cards and log entries into rows. getItemViewType maps each item's
 * class to a ViewHolderType id. RecyclerView hands that id back to onCreateViewHolder, which
 * inflates the matching layout. onBindViewHolder then fills the holder from the same item, and
 * onViewRecycled unbinds it before reuse. Each step relies on the class-to-type pairing being the
 * same in all three methods.
 */
package app.logs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.core.CardAboveTitle
import app.billing.util.bindLog
import app.billing.util.toDifferConfig
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.CardAboveTitleViewHolder
import app.ui.viewholder.LogViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType
import app.logs.LogEntry as Log

/**
 * Adapter for the logs list: a title card followed by log rows.
 */
class LogsAdapter(
    private val context: Context,
) : BaseDashboardAdapter(context, LogsDiffCallback().toDifferConfig()) {
    /**
     * Only CardAboveTitle and Log are accepted; any other item class throws instead of falling
     * back to a default row, so a new item kind needs a branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is CardAboveTitle -> ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER
            is Log -> ViewHolderType.LOG_VIEW_HOLDER
            else -> throw IllegalArgumentException(
                """
          Unsupported type received for position: $position
          Only [CardAboveTitle, Log] are supported
        """.trimIndent()
            )
        }.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // fromId reverses the id produced by getItemViewType, and the enum's layout chooses which
        // view is inflated for the holder.
        val type = ViewHolderType.fromId(viewType)
        return when (type) {
            ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER -> CardAboveTitleViewHolder(inflate(type.layout, parent))
            ViewHolderType.LOG_VIEW_HOLDER -> LogViewHolder(inflate(type.layout, parent))
            else -> throw IllegalArgumentException(
                """
Unsupported type received
Only [CardAboveTitle, Log] are supported
""".trimIndent()
            )
        }
    }

    /**
     * Every holder is cast to ViewHolder and unbound before it is reused; the per-type branches
     * below add nothing further.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).unbind()
        when (holder) {
            is CardAboveTitleViewHolder -> {

            }
            is LogViewHolder -> {

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = getItem(position)
        // The cast of the item inside each branch holds only because the holder was created from
        // this same item's class; if the pairing drifted, the cast would throw ClassCastException.
        when (holder) {
            is CardAboveTitleViewHolder -> {
                item as CardAboveTitle
                holder.titleView.text = item.title
            }
            is LogViewHolder -> {
                item as Log
                // Log rows are filled by bindLog, which receives the adapter's context.
                bindLog(context, holder, item)
            }
        }
    }
}
