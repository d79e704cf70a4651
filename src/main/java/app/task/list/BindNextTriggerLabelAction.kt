/*
 * Sets the next-trigger label from the string resource when invoked.
 */
package app.task.list

import app.ui.viewholder.TaskViewHolder
import sk.ixbevel.dsmanager.R

internal class BindNextTriggerLabelAction(
  private val holder: TaskViewHolder
) : () -> Unit {

  override fun invoke() {
    holder.nextTriggerLabelTextView.setText(R.string.Next_trigger_time)
  }
}
