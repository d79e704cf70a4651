package app.task.list;

import android.view.MenuItem;

import app.control.DeviceCommand;
import app.billing.util.ViewBindingsKt;

import f.b.i.o0;

import sk.ixbevel.dsmanager.R;

/**
 * Popup menu handler for one task. Each action sends a device command for the task's id.
 */
public final class TaskMenuListener implements o0.a {
  public final Task $task;

  public final TaskMoreClickHandler $owner;

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    // Only unknown item ids return false. Known actions return true even when the task has no id
    // and nothing is sent.
    boolean handled = true;
    switch(item.getItemId()) {
    case R.id.action_task_delete:
      // A task without an id sends no command.
      if(this.$task.id != null) {
        Number id = this.$task.id;
        int taskId = id.intValue();
        TasksViewModel viewModel = this.$owner.this$0.getViewModel();
        // Success calls refresh on the view model. Failure records an error event in the view
        // model's state.
        k.a.r.b disposable = ViewBindingsKt.bindCompletableLifecycle(ViewBindingsKt.observeOnMainCompletable(viewModel.repository2.api.runTaskCommand(DeviceCommand.DELETE, taskId)), viewModel.loading).e(new DeleteCompleteAction(viewModel), new DeleteErrorConsumer(viewModel));
        // The subscription goes into the view model's disposables rather than being dropped.
        viewModel.disposables.c(disposable);
      }
      break;
    // Disable, enable and run follow the delete flow, each with its own command and callbacks.
    case R.id.action_task_disable:
      if(this.$task.id != null) {
        Number id = this.$task.id;
        int taskId = id.intValue();
        TasksViewModel viewModel = this.$owner.this$0.getViewModel();
        k.a.r.b disposable = ViewBindingsKt.bindCompletableLifecycle(ViewBindingsKt.observeOnMainCompletable(viewModel.repository2.api.runTaskCommand(DeviceCommand.DISABLE, taskId)), viewModel.loading).e(new DisableCompleteAction(viewModel), new DisableErrorConsumer(viewModel));
        viewModel.disposables.c(disposable);
      }
      break;
    case R.id.action_task_enable:
      if(this.$task.id != null) {
        Number id = this.$task.id;
        int taskId = id.intValue();
        TasksViewModel viewModel = this.$owner.this$0.getViewModel();
        k.a.r.b disposable = ViewBindingsKt.bindCompletableLifecycle(ViewBindingsKt.observeOnMainCompletable(viewModel.repository2.api.runTaskCommand(DeviceCommand.ENABLE, taskId)), viewModel.loading).e(new EnableCompleteAction(viewModel), new EnableErrorConsumer(viewModel));
        viewModel.disposables.c(disposable);
      }
      break;
    case R.id.action_task_run:
      if(this.$task.id != null) {
        Number id = this.$task.id;
        int taskId = id.intValue();
        TasksViewModel viewModel = this.$owner.this$0.getViewModel();
        k.a.r.b disposable = ViewBindingsKt.bindCompletableLifecycle(ViewBindingsKt.observeOnMainCompletable(viewModel.repository2.api.runTaskCommand(DeviceCommand.RUN, taskId)), viewModel.loading).e(new RunCompleteAction(viewModel), new RunErrorConsumer(viewModel));
        viewModel.disposables.c(disposable);
      }
      break;
    default:
      handled = false;
    }

    return handled;
  }

  public TaskMenuListener(TaskMoreClickHandler owner, Task task) {
    this.$owner = owner;
    this.$task = task;
  }
}
