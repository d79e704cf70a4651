package app.logs;

import app.billing.LogsRepository;

import f.q.h0;
import f.q.l0;

public final class LogsViewModelFactory extends l0 {
public final LogsRepository repository;
public LogsViewModelFactory(LogsRepository repository) {
this.repository = repository;
}
@Override
public <T extends h0> T a(Class<T> modelClass) {
// Every requested class gets a LogsViewModel, and the cast is unchecked.
return (T) new LogsViewModel(repository);
}
}
