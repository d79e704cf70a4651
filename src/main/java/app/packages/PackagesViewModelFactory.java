package app.packages;

import app.billing.PackagesRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds a PackagesViewModel around the stored repository for any requested class. The unchecked
 * cast to T means a request for a different ViewModel type fails only where the result is used.
 */
public final class PackagesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
public final PackagesRepository repository;
public PackagesViewModelFactory(PackagesRepository repository) {
this.repository = repository;
}
@Override
public <T extends ViewModel> T create(Class<T> modelClass) {
return (T) new PackagesViewModel(repository);
}
}
