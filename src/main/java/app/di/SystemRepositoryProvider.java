package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.billing.SystemRepository;
import app.dsm.api.DsManagerApi;

public final class SystemRepositoryProvider implements Provider {
  public final AppModule module;

  public final Provider<DsManagerApi> source;

  public SystemRepositoryProvider(AppModule module, Provider<DsManagerApi> source) {
    this.module = module;
    this.source = source;
  }

  /**
   * Makes a new SystemRepository per call. Source is read first, and module is only null-checked,
   * never used.
   */
  @Override
  public Object get() {
    DsManagerApi api = source.get();
    Objects.requireNonNull(module);
    return new SystemRepository(api);
  }
}
