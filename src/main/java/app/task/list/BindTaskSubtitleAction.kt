/*
 * Shows the task's next trigger time in the subtitle view. The gravity is set to START on every
 * bind, so the text is aligned the same way each time the row is shown.
 */
package app.task.list

import android.content.Context
import android.view.Gravity
import android.view.View
import app.ui.viewholder.TaskViewHolder

internal class BindTaskSubtitleAction(
  private val holder: TaskViewHolder,
    private val task: Task,
    private val context: Context,
    private val clickToMore: (Task, View) -> Unit
) : () -> Unit {

  override fun invoke() {
    holder.nextTriggerTextView.text = task.nextTriggerTime
    holder.nextTriggerTextView.gravity = Gravity.START
  }
}
