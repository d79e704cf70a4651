/*
 * ViewModel factory that builds a StorageViewModel around the given repository.
 */
package app.storage;

import app.billing.StorageRepository;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StorageViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  public final StorageRepository host;

  public StorageViewModelFactory(StorageRepository host) {
    this.host = host;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // modelClass is ignored: every request gets a StorageViewModel, cast unchecked to T.
    return (T) new StorageViewModel(this.host);
  }
}
