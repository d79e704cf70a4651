/*
 * Rx error callback that republishes the view model's current tasks state with the failure
 * attached as a new error event, then logs the throwable.
 */
package app.task.list;

import app.billing.model.Event;

import androidx.lifecycle.MediatorLiveData;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class EnableErrorConsumer implements Consumer<Throwable> {
  public final TasksViewModel $viewModel;

  @Override
  public void accept(Throwable value) {
    // Mask 7 keeps tasks, loading and blockingLoading from the current state, so only error
    // changes; a null current state stays null.
    Throwable error = (Throwable) value;
    MediatorLiveData<TasksState> events = this.$viewModel.getEvents();
    TasksState state = events.getValue();
    events.setValue(state != null ? TasksState.copy(state, null, false, false, new Event<>(error), 7) : null);
    Timber.e(error);
  }

  public EnableErrorConsumer(TasksViewModel viewModel) {
    this.$viewModel = viewModel;
  }
}
