/*
 * Writes the task's name into the row's title view each time the action is invoked.
 */
package app.task.list

import android.content.Context
import android.view.View
import app.ui.viewholder.TaskViewHolder

internal class BindTaskTitleAction(
  private val holder: TaskViewHolder,
    private val task: Task,
    private val context: Context,
    private val clickToMore: (Task, View) -> Unit
) : () -> Unit {

  override fun invoke() {
    holder.nameTextView.text = task.name
  }
}
