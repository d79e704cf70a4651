/*
 * Handles the popup menu for one package row: run and stop each send a START or STOP service
 * action for the package id through the view model's repository API. The reply value is dropped
 * with ignoreElement. The resulting Completable goes through applyCompletableSchedulers and
 * toLiveDataCompletable with the view model's loading LiveData, and the subscription is added to
 * the view model's disposables. On completion the view model refreshes; on failure the error goes
 * into its state.
 */
package app.packages;

import android.view.MenuItem;

import app.control.ServiceAction;

import app.billing.util.ViewBindingsKt;

import androidx.appcompat.widget.PopupMenu;
import io.reactivex.Single;
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment;

import java.util.Objects;

import sk.ixbevel.dsmanager.R;

public final class PackageMenuListener implements PopupMenu.OnMenuItemClickListener {
public final PackagesFragment host;
public final PackageItem $item;
@Override
public final boolean onMenuItemClick(MenuItem menuItem) {
boolean handled = true;
switch(menuItem.getItemId()) {
case R.id.action_package_run: {
String id = $item.id;
// Without an id nothing is sent, yet the click is still reported as handled.
if (id != null) {
PackagesViewModel viewModel = host.getViewModel();
Single<?> request = viewModel.getPackagesRepository().api.sendAction(ServiceAction.START, id);
Objects.requireNonNull(request);
viewModel.getDisposables().add(ViewBindingsKt.toLiveDataCompletable(ViewBindingsKt.applyCompletableSchedulers(request.ignoreElement()), viewModel.getLoading())
.subscribe(new PackageRunAction(viewModel), new PackageRunErrorConsumer(viewModel)));
}
break;
}
case R.id.action_package_stop: {
String id = $item.id;
if (id != null) {
PackagesViewModel viewModel = host.getViewModel();
Single<?> request = viewModel.getPackagesRepository().api.sendAction(ServiceAction.STOP, id);
Objects.requireNonNull(request);
viewModel.getDisposables().add(ViewBindingsKt.toLiveDataCompletable(ViewBindingsKt.applyCompletableSchedulers(request.ignoreElement()), viewModel.getLoading())
.subscribe(new PackageStopAction(viewModel), new PackageStopErrorConsumer(viewModel)));
}
break;
}
default:
// Other menu ids report the click as not handled.
handled = false;
break;
}
return handled;
}
public PackageMenuListener(PackagesFragment host, PackageItem item) {
this.host = host;
$item = item;
}
}
