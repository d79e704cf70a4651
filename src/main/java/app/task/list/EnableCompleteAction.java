/*
 * Rx completion callback that asks the held view model to refresh once the enable command
 * finishes.
 */
package app.task.list;

public final class EnableCompleteAction implements io.reactivex.functions.Action {
  public final TasksViewModel $viewModel;

  @Override
  public final void run() {
    this.$viewModel.refresh();
  }

  public EnableCompleteAction(TasksViewModel viewModel) {
    this.$viewModel = viewModel;
  }
}
