package app.packages;

import app.billing.PackagesRepository;

import f.q.h0;
import f.q.l0;

public final class PackagesViewModelFactory extends l0 {
public final PackagesRepository repository;
public PackagesViewModelFactory(PackagesRepository repository) {
this.repository = repository;
}
@Override
public <T extends h0> T a(Class<T> modelClass) {
// Every requested class gets a PackagesViewModel, and the cast is unchecked.
return (T) new PackagesViewModel(repository);
}
}
