/*
 * Rx completion callback that asks the held view model to refresh once the delete command
 * finishes.
 */
package app.task.list;

public final class DeleteCompleteAction implements io.reactivex.functions.Action {
  public final TasksViewModel $viewModel;

  @Override
  public final void run() {
    this.$viewModel.refresh();
  }

  public DeleteCompleteAction(TasksViewModel viewModel) {
    this.$viewModel = viewModel;
  }
}
