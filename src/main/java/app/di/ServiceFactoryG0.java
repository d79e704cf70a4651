/*
 * Returns a new SynologyApiClient on each call; module and the DsManagerApi companion object are
 * null-checked but otherwise unused.
 */
package app.di;

import java.util.Objects;

import app.dsm.api.DsManagerApi;
import app.dsm.api.SynologyApiClient;

public final class ServiceFactoryG0 implements l.a.a {
  public final AppModule module;

  public ServiceFactoryG0(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    Objects.requireNonNull(DsManagerApi.Companion);
    return new SynologyApiClient();
  }
}
