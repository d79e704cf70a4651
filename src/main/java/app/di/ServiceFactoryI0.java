/*
 * Makes a new TasksRepository on each call from the API that source yields; module is only
 * null-checked, after source has already been called.
 */
package app.di;

import java.util.Objects;

import app.billing.TasksRepository;
import app.dsm.api.DsManagerApi;

public final class ServiceFactoryI0 implements l.a.a {
  public final AppModule module;

  public final l.a.a<DsManagerApi> source;

  public ServiceFactoryI0(AppModule module, l.a.a<DsManagerApi> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public Object get() {
    DsManagerApi api = source.get();
    Objects.requireNonNull(module);
    return new TasksRepository(api);
  }
}
