package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.billing.PackagesRepository;
import app.dsm.api.DsManagerApi;

public final class PackagesRepositoryProvider implements Provider {
  public final AppModule module;

  public final Provider<DsManagerApi> source;

  public PackagesRepositoryProvider(AppModule module, Provider<DsManagerApi> source) {
    this.module = module;
    this.source = source;
  }

  /**
   * Makes a new PackagesRepository per call. Source is read first, and module is only
   * null-checked, never used.
   */
  @Override
  public Object get() {
    DsManagerApi api = source.get();
    Objects.requireNonNull(module);
    return new PackagesRepository(api);
  }
}
