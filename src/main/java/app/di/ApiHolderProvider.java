package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.billing.ApiHolder;
import app.dsm.api.DsManagerApi;

public final class ApiHolderProvider implements Provider {
  public final AppModule module;

  public final Provider<DsManagerApi> source;

  public ApiHolderProvider(AppModule module, Provider<DsManagerApi> source) {
    this.module = module;
    this.source = source;
  }

  /**
   * Makes a new ApiHolder per call. Source is read first, and module is only null-checked, never
   * used.
   */
  @Override
  public Object get() {
    DsManagerApi api = source.get();
    Objects.requireNonNull(module);
    return new ApiHolder(api);
  }
}
