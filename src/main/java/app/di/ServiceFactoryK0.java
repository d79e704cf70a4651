/*
 * Makes a new UtilizationPoller on each call from the API that source yields; module is only
 * null-checked, after source has already been called.
 */
package app.di;

import java.util.Objects;

import app.billing.UtilizationPoller;
import app.dsm.api.DsManagerApi;

public final class ServiceFactoryK0 implements l.a.a {
  public final AppModule module;

  public final l.a.a<DsManagerApi> source;

  public ServiceFactoryK0(AppModule module, l.a.a<DsManagerApi> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public Object get() {
    DsManagerApi api = source.get();
    Objects.requireNonNull(module);
    return new UtilizationPoller(api);
  }
}
