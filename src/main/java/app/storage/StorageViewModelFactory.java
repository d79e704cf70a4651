package app.storage;

import app.billing.StorageRepository;
import f.q.l0;

public final class StorageViewModelFactory extends l0 {
  public final StorageRepository host;

  public StorageViewModelFactory(StorageRepository host) {
    this.host = host;
  }

  @Override
  public <T extends f.q.h0> T a(Class<T> modelClass) {
    // modelClass is not checked and a StorageViewModel is built for every request, so the cast to
    // T holds only when that class is asked for.
    return (T) new StorageViewModel(this.host);
  }
}
