/*
 * Shows a list that mixes section titles and task rows. getItemViewType maps each item's class to
 * a ViewHolderType id. onCreateViewHolder turns that id back into a type and inflates its layout.
 * onBindViewHolder then fills the holder: titles directly, tasks through bindTask with the click
 * callback. Any other item class throws IllegalArgumentException.
 */
package app.task.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.core.CardAboveTitle
import app.billing.util.bindTask
import app.billing.util.toDifferConfig
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.CardAboveTitleViewHolder
import app.ui.viewholder.TaskViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType
import app.ui.viewholder.ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER
import app.ui.viewholder.ViewHolderType.TASK_VIEW_HOLDER

internal class TasksAdapter(
    val context: Context,
    private val clickToMore: (Task, View) -> Unit
) : BaseDashboardAdapter(context, TaskDiffCallback().toDifferConfig()) {

  /**
   * A position holding anything other than CardAboveTitle or Task fails here, before a holder is
   * created.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when (item) {
      is CardAboveTitle -> CARD_ABOVE_TITLE_VIEW_HOLDER
      is Task -> TASK_VIEW_HOLDER
      else -> throw IllegalArgumentException(
          """
          Unsupported type received for position: $position
          Only [CardAboveTitle, Task] are supported
          """.trimIndent()
      )
    }.id
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder made by onCreateViewHolder extends ViewHolder, so this cast holds.
    val viewHolder = holder as ViewHolder
    val item = getItem(position)
    when {
      viewHolder is CardAboveTitleViewHolder -> {
        viewHolder.run {
          // The cast matches the item because getItemViewType picked the title type from this same
          // item.
          titleView.text = (item as CardAboveTitle).title
        }
      }
      viewHolder is TaskViewHolder -> {
        viewHolder.run {
          bindTask(context, this, item as Task, clickToMore)
        }
      }
    }
  }

  /**
   * The id is converted back to a ViewHolderType so that its layout can be inflated.
   */
  override fun onCreateViewHolder(group: ViewGroup, viewType: Int) = when (val type = ViewHolderType.fromId(viewType)) {
    CARD_ABOVE_TITLE_VIEW_HOLDER -> CardAboveTitleViewHolder(inflate(type.layout, group))
    TASK_VIEW_HOLDER -> TaskViewHolder(inflate(type.layout, group))
    else -> throw IllegalArgumentException(
        """
        Unsupported type received
        Only [CardAboveTitle, Task] are supported
        """.trimIndent()
    )
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    val viewHolder = holder as ViewHolder
    // Clears the holder's bindings before the view is reused for another position.
    viewHolder.unbind()
    when {
      viewHolder is CardAboveTitleViewHolder -> {
        viewHolder.run {
        }
      }
      viewHolder is TaskViewHolder -> {
        viewHolder.run {
        }
      }
    }
  }
}
