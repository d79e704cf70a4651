/*
 * Attaches a TaskClickListener that holds this task and the clickToMore callback to the row's more
 * button.
 */
package app.task.list

import android.content.Context
import android.view.View
import app.ui.viewholder.TaskViewHolder

internal class BindTaskClickAction(
  private val holder: TaskViewHolder,
    private val task: Task,
    private val context: Context,
    private val clickToMore: (Task, View) -> Unit
) : () -> Unit {

  override fun invoke() {
    holder.moreButton.setOnClickListener(TaskClickListener(clickToMore, task))
  }
}
