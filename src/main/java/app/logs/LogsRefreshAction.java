package app.logs;

/**
 * Completion callback that only asks the view model to refresh.
 */
public final class LogsRefreshAction implements k.a.t.a {
public final LogsViewModel $viewModel;
public LogsRefreshAction(LogsViewModel viewModel) {
$viewModel = viewModel;
}
@Override
public final void run() {
$viewModel.refresh();
}
}
