package app.logs;

import app.billing.model.Event;

import f.q.x;

public final class LogsErrorConsumer<T> implements k.a.t.d_2 {
public final LogsViewModel $viewModel;
// Puts the error into the current state and logs it.
@Override
public void d(Object value) {
Throwable error = (Throwable) value;
x<LogsState> state = $viewModel.state;
LogsState current = state.d();
// Mask 7 keeps logs and both loading flags. A null current state stays null.
state.l(current != null ? LogsState.copy(current, null, false, false, new Event<>(error), 7) : null);
t.a.a.d.c(error);
}
public LogsErrorConsumer(LogsViewModel viewModel) {
$viewModel = viewModel;
}
}
