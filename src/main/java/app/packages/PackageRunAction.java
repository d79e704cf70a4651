/*
 * RxJava completion callback that refreshes the packages view model after a start request
 * completes.
 */
package app.packages;

public final class PackageRunAction implements io.reactivex.functions.Action {
public final PackagesViewModel $viewModel;
public PackageRunAction(PackagesViewModel viewModel) {
$viewModel = viewModel;
}
@Override
public final void run() {
$viewModel.refresh();
}
}
