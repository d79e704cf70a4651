/*
 * Rx completion callback that asks the held view model to refresh once the run command finishes.
 */
package app.task.list;

public final class RunCompleteAction implements io.reactivex.functions.Action {
  public final TasksViewModel $viewModel;

  @Override
  public final void run() {
    this.$viewModel.refresh();
  }

  public RunCompleteAction(TasksViewModel viewModel) {
    this.$viewModel = viewModel;
  }
}
