package app.packages;

import android.view.MenuItem;

import app.control.ServiceAction;

import app.util.RxUtils;

import f.b.i.o0;

import java.util.Objects;

import sk.ixbevel.dsmanager.R;

/**
 * Popup menu handler that starts or stops the package behind this row.
 */
public final class PackageMenuListener implements o0.a {
public final PackagesMenuHost host;
public final PackageItem $item;
@Override
public final boolean onMenuItemClick(MenuItem menuItem) {
// Unknown menu ids report false, so the click is not consumed.
boolean handled = true;
switch(menuItem.getItemId()) {
case R.id.action_package_run: {
String id = $item.id;
// A null id sends nothing, yet the click still counts as handled.
if (id != null) {
PackagesViewModel viewModel = host.this$0.getViewModel();
k.a.n_2 request = viewModel.repository.api.sendAction(ServiceAction.START, id);
Objects.requireNonNull(request);
// Success refreshes the list, and failure puts the error into the state.
k.a.r.b disposable = RxUtils.withProgress(RxUtils.applySchedulers(new k.a.u.e.a.g_2<>(request)), viewModel.progress)
.e(new PackageRunAction(viewModel), new PackageRunErrorConsumer<>(viewModel));
viewModel.disposables.c(disposable);
}
break;
}
case R.id.action_package_stop: {
String id = $item.id;
if (id != null) {
PackagesViewModel viewModel = host.this$0.getViewModel();
k.a.n_2 request = viewModel.repository.api.sendAction(ServiceAction.STOP, id);
Objects.requireNonNull(request);
k.a.r.b disposable = RxUtils.withProgress(RxUtils.applySchedulers(new k.a.u.e.a.g_2<>(request)), viewModel.progress)
.e(new PackageStopAction(viewModel), new PackageStopErrorConsumer<>(viewModel));
viewModel.disposables.c(disposable);
}
break;
}
default:
handled = false;
break;
}
return handled;
}
public PackageMenuListener(PackagesMenuHost host, PackageItem item) {
this.host = host;
$item = item;
}
}
