package app.packages;

import app.billing.model.Event;

import f.q.x;

public final class PackageRunErrorConsumer<T> implements k.a.t.d_2 {
public final PackagesViewModel $viewModel;
// Puts the error into the current state and logs it.
@Override
public void d(Object value) {
Throwable error = (Throwable) value;
x<PackagesState> state = $viewModel.state;
PackagesState current = state.d();
// Mask 7 keeps packages and both loading flags. A null current state stays null.
state.l(current != null ? PackagesState.copy(current, null, false, false, new Event<>(error), 7) : null);
t.a.a.d.c(error);
}
public PackageRunErrorConsumer(PackagesViewModel viewModel) {
$viewModel = viewModel;
}
}
