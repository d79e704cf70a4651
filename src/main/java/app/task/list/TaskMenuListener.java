/*
 * Popup menu handler for one task row that turns the delete, disable, enable and run choices into
 * device commands sent through the owning fragment's view model. Each branch builds the same
 * chain: the repository's command call, the shared scheduler wrapper, loading tracking through the
 * view model's loading holder, then a subscription. The subscription pairs a completion action
 * that refreshes the list with an error consumer that stores an error event.
 */
package app.task.list;

import android.view.MenuItem;

import app.control.DeviceCommand;
import app.billing.util.ViewBindingsKt;

import androidx.appcompat.widget.PopupMenu;
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment;

import sk.ixbevel.dsmanager.R;

public final class TaskMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final Task $task;

  public final TasksFragment $owner;

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    // A recognised item is reported as handled even when the task has no id and nothing is sent;
    // only unknown item ids return false, leaving them to other handlers.
    boolean handled = true;
    switch(item.getItemId()) {
    case R.id.action_task_delete:
      if(this.$task.id != null) {
        Number id = this.$task.id;
        // The id is narrowed to int for the command call.
        int taskId = id.intValue();
        TasksViewModel viewModel = this.$owner.getViewModel();
        // Success calls refresh on the view model. Failure records an error event in the view
        // model's state.
        // The subscription goes into the view model's disposables rather than being dropped.
        viewModel.getDisposables().add(ViewBindingsKt.toLiveDataCompletable(ViewBindingsKt.applyCompletableSchedulers(viewModel.getTasksRepository().api.runTaskCommand(DeviceCommand.DELETE, taskId)), viewModel.getLoading()).subscribe(new DeleteCompleteAction(viewModel), new DeleteErrorConsumer(viewModel)));
      }
      break;
    // The disable, enable and run branches match the delete branch and differ only in the command
    // and in the callback classes.
    case R.id.action_task_disable:
      if(this.$task.id != null) {
        Number id = this.$task.id;
        int taskId = id.intValue();
        TasksViewModel viewModel = this.$owner.getViewModel();
        viewModel.getDisposables().add(ViewBindingsKt.toLiveDataCompletable(ViewBindingsKt.applyCompletableSchedulers(viewModel.getTasksRepository().api.runTaskCommand(DeviceCommand.DISABLE, taskId)), viewModel.getLoading()).subscribe(new DisableCompleteAction(viewModel), new DisableErrorConsumer(viewModel)));
      }
      break;
    case R.id.action_task_enable:
      if(this.$task.id != null) {
        Number id = this.$task.id;
        int taskId = id.intValue();
        TasksViewModel viewModel = this.$owner.getViewModel();
        viewModel.getDisposables().add(ViewBindingsKt.toLiveDataCompletable(ViewBindingsKt.applyCompletableSchedulers(viewModel.getTasksRepository().api.runTaskCommand(DeviceCommand.ENABLE, taskId)), viewModel.getLoading()).subscribe(new EnableCompleteAction(viewModel), new EnableErrorConsumer(viewModel)));
      }
      break;
    case R.id.action_task_run:
      if(this.$task.id != null) {
        Number id = this.$task.id;
        int taskId = id.intValue();
        TasksViewModel viewModel = this.$owner.getViewModel();
        viewModel.getDisposables().add(ViewBindingsKt.toLiveDataCompletable(ViewBindingsKt.applyCompletableSchedulers(viewModel.getTasksRepository().api.runTaskCommand(DeviceCommand.RUN, taskId)), viewModel.getLoading()).subscribe(new RunCompleteAction(viewModel), new RunErrorConsumer(viewModel)));
      }
      break;
    default:
      handled = false;
    }

    return handled;
  }

  public TaskMenuListener(TasksFragment owner, Task task) {
    this.$owner = owner;
    this.$task = task;
  }
}
