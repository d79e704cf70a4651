package app.task.list;

import app.billing.TasksRepository;

import f.q.h0;
import f.q.l0;

public final class TaskViewModelFactory extends l0 {
  public final TasksRepository $repository;

  @Override
  public <T extends h0> T a(Class<T> modelClass) {
    // Ignores modelClass and always builds a TasksViewModel from the given repository.
    return (T) new TasksViewModel(this.$repository);
  }

  public TaskViewModelFactory(TasksRepository repository) {
    super();
    this.$repository = repository;
  }
}
