/*
 * RxJava completion callback that asks the logs view model to refresh.
 */
package app.logs;

public final class LogsRefreshAction implements io.reactivex.functions.Action {
public final LogsViewModel $viewModel;
public LogsRefreshAction(LogsViewModel viewModel) {
$viewModel = viewModel;
}
@Override
public final void run() {
$viewModel.refresh();
}
}
