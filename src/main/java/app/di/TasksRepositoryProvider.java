package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.billing.TasksRepository;
import app.dsm.api.DsManagerApi;

public final class TasksRepositoryProvider implements Provider {
  public final AppModule module;

  public final Provider<DsManagerApi> source;

  public TasksRepositoryProvider(AppModule module, Provider<DsManagerApi> source) {
    this.module = module;
    this.source = source;
  }

  /**
   * Makes a new TasksRepository per call. Source is read first, and module is only null-checked,
   * never used.
   */
  @Override
  public Object get() {
    DsManagerApi api = source.get();
    Objects.requireNonNull(module);
    return new TasksRepository(api);
  }
}
