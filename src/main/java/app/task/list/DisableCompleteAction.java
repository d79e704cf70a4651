/*
 * Rx completion callback that asks the held view model to refresh once the disable command
 * finishes.
 */
package app.task.list;

public final class DisableCompleteAction implements io.reactivex.functions.Action {
  public final TasksViewModel $viewModel;

  @Override
  public final void run() {
    this.$viewModel.refresh();
  }

  public DisableCompleteAction(TasksViewModel viewModel) {
    this.$viewModel = viewModel;
  }
}
