/*
 * Builds a LogsViewModel around the stored repository whatever class is requested. The unchecked
 * cast to T leaves any type mismatch to surface where the caller uses the result.
 */
package app.logs;

import app.billing.LogsRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LogsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
public final LogsRepository repository;
public LogsViewModelFactory(LogsRepository repository) {
this.repository = repository;
}
@Override
public <T extends ViewModel> T create(Class<T> modelClass) {
return (T) new LogsViewModel(repository);
}
}
