package app.task.list;

public final class RunCompleteAction implements k.a.t.a {
  public final TasksViewModel $viewModel;

  @Override
  public final void run() {
    // Runs after the run command completes and calls refresh.
    this.$viewModel.refresh();
  }

  public RunCompleteAction(TasksViewModel viewModel) {
    this.$viewModel = viewModel;
  }
}
