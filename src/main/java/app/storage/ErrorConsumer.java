package app.storage;

import app.billing.model.Event;

public final class ErrorConsumer<T> implements k.a.t.d_2 {
  public final StorageViewModel viewModel;

  public ErrorConsumer(StorageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  // Stores the error in the current state, keeping all other values.
  @Override
  public void d(Object o) {
    Throwable error = (Throwable) o;
    f.q.x<StorageState> state = this.viewModel.events;
    StorageState current = state.d();
    // Mask 15 keeps the data and both loading flags and replaces only error. With no current
    // state, null is posted.
    state.l(current != null ? StorageState.copy(current, null, null, false, false, new Event<>(error), 15) : null);
    t.a.a.d.c(error);
  }
}
