package app.task.list;

public final class DeleteCompleteAction implements k.a.t.a {
  public final TasksViewModel $viewModel;

  @Override
  public final void run() {
    // Runs after the delete command completes and calls refresh.
    this.$viewModel.refresh();
  }

  public DeleteCompleteAction(TasksViewModel viewModel) {
    this.$viewModel = viewModel;
  }
}
