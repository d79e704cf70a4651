/*
 * RxJava error handler that stores a failure, wrapped in an Event, in the logs view model's state
 * and writes it to Timber.
 */
package app.logs;

import app.billing.model.Event;

import androidx.lifecycle.MediatorLiveData;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class LogsErrorConsumer implements Consumer<Throwable> {
public final LogsViewModel $viewModel;
// Puts the error into the current state and logs it.
@Override
public void accept(Throwable value) {
Throwable error = (Throwable) value;
MediatorLiveData<LogsState> state = $viewModel.getEvents();
LogsState current = state.getValue();
// Mask 7 sets bits 1, 2 and 4, so logs and both loading flags carry over and only the error is
// replaced; a null state stays null.
state.setValue(current != null ? LogsState.copy(current, null, false, false, new Event<>(error), 7) : null);
Timber.e(error);
}
public LogsErrorConsumer(LogsViewModel viewModel) {
$viewModel = viewModel;
}
}
