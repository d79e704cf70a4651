/*
 * Makes a new PackagesRepository on each call from the API that source yields; module is only
 * null-checked, after source has already been called.
 */
package app.di;

import java.util.Objects;

import app.billing.PackagesRepository;
import app.dsm.api.DsManagerApi;

public final class ServiceFactoryC0 implements l.a.a {
  public final AppModule module;

  public final l.a.a<DsManagerApi> source;

  public ServiceFactoryC0(AppModule module, l.a.a<DsManagerApi> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public Object get() {
    DsManagerApi api = source.get();
    Objects.requireNonNull(module);
    return new PackagesRepository(api);
  }
}
