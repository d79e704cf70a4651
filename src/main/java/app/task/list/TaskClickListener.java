/*
 * Click handler bound to one task row that forwards the task and the clicked view to a callback.
 */
package app.task.list;

import android.view.View;
import kotlin.jvm.functions.Function2;

public final class TaskClickListener implements View.OnClickListener {
  public final Function2<Task, View, ?> clickToMore;
  public final Task task;

  @Override
  public final void onClick(View view) {
    // Rows without an id are ignored, so the callback never receives a task whose id is null.
    if(task.id != null) {
      this.clickToMore.invoke(task, view);
    }

  }

  public TaskClickListener(Function2<Task, View, ?> clickToMore, Task task) {
    this.clickToMore = clickToMore;
    this.task = task;
  }
}
