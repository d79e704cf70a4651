/*
 * Rx error handler that stores a throwable in the storage view model's state and logs it.
 */
package app.storage;

import androidx.lifecycle.MediatorLiveData;
import app.billing.model.Event;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ErrorConsumer implements Consumer<Throwable> {
  public final StorageViewModel viewModel;

  public ErrorConsumer(StorageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  // Stores the error in the current state, keeping all other values.
  @Override
  public void accept(Throwable o) {
    Throwable error = (Throwable) o;
    MediatorLiveData<StorageState> state = this.viewModel.getEvents();
    StorageState current = state.getValue();
    // Mask 15 keeps the storage data and both loading flags and takes only the new error; a null
    // current state stays null.
    state.setValue(current != null ? StorageState.copy(current, null, null, false, false, new Event<>(error), 15) : null);
    Timber.e(error);
  }
}
