package app.task.list;

import app.billing.model.Event;

import f.q.x;

public final class DisableErrorConsumer<T> implements k.a.t.d_2 {
  public final TasksViewModel $viewModel;

  @Override
  public void d(Object value) {
    Throwable error = (Throwable) value;
    x<TasksState> events = this.$viewModel.events;
    TasksState state = events.d();
    // Mask 7 replaces only the error and keeps tasks and both flags. With no current state, null
    // is posted.
    events.l(state != null ? TasksState.copy(state, null, false, false, new Event<>(error), 7) : null);
    t.a.a.d.c(error);
  }

  public DisableErrorConsumer(TasksViewModel viewModel) {
    this.$viewModel = viewModel;
  }
}
