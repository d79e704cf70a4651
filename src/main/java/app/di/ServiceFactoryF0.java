/*
 * Wraps the API that source yields in a new ApiHolder on each call; module is only null-checked,
 * after source is consulted.
 */
package app.di;

import java.util.Objects;

import app.billing.ApiHolder;
import app.dsm.api.DsManagerApi;

public final class ServiceFactoryF0 implements l.a.a {
  public final AppModule module;

  public final l.a.a<DsManagerApi> source;

  public ServiceFactoryF0(AppModule module, l.a.a<DsManagerApi> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public Object get() {
    DsManagerApi api = source.get();
    Objects.requireNonNull(module);
    return new ApiHolder(api);
  }
}
