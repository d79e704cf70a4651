package app.dashboard

import android.view.View
import app.task.list.Task

/** Task clicks on the dashboard are ignored. */
internal object ItemBinder : (Task, View) -> Unit {

  /**
   * Does nothing, since the dashboard handles task taps with TaskClickListener on the row root.
   */
  override fun invoke(task: Task, view: View) {
  }
}
