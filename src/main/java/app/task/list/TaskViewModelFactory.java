/*
 * Factory that gives the tasks repository it was built with to each new view model it creates.
 */
package app.task.list;

import app.billing.TasksRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class TaskViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  public final TasksRepository $repository;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    return (T) new TasksViewModel(this.$repository);
  }

  public TaskViewModelFactory(TasksRepository repository) {
    super();
    this.$repository = repository;
  }
}
