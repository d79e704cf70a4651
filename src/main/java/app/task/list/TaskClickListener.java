package app.task.list;

import android.view.View;

public final class TaskClickListener implements View.OnClickListener {
  public final BindTaskClickAction $holder;

  @Override
  public final void onClick(View view) {
    Task task = this.$holder.$task$inlined;
    // Tasks without an id are ignored. Otherwise the task is passed on with the position read at
    // click time.
    if(task.id != null) {
      BindTaskClickAction holder = this.$holder;
      holder.$clickToMore$inlined.o(holder.$task$inlined, this.$holder.$this_with.position);
    }

  }

  public TaskClickListener(BindTaskClickAction holder) {
    this.$holder = holder;
  }
}
