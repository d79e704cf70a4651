/*
 * RxJava completion callback that refreshes the packages view model after a stop request
 * completes.
 */
package app.packages;

public final class PackageStopAction implements io.reactivex.functions.Action {
public final PackagesViewModel $viewModel;
public PackageStopAction(PackagesViewModel viewModel) {
$viewModel = viewModel;
}
@Override
public final void run() {
$viewModel.refresh();
}
}
