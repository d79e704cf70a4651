/*
 * Error handler for a failed stop request, used by PackageMenuListener, that records the error in
 * state and logs it.
 */
package app.packages;

import app.billing.model.Event;

import androidx.lifecycle.MediatorLiveData;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class PackageStopErrorConsumer implements Consumer<Throwable> {
public final PackagesViewModel $viewModel;
// Puts the error into the current state and logs it.
@Override
public void accept(Throwable value) {
Throwable error = (Throwable) value;
MediatorLiveData<PackagesState> state = $viewModel.getEvents();
PackagesState current = state.getValue();
// Mask 7 keeps packages, loading and blockingLoading from the current state and sets only the
// error; if there is no current state, the value stays null.
state.setValue(current != null ? PackagesState.copy(current, null, false, false, new Event<>(error), 7) : null);
Timber.e(error);
}
public PackageStopErrorConsumer(PackagesViewModel viewModel) {
$viewModel = viewModel;
}
}
