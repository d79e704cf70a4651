package app.screens.system;

import app.billing.SystemRepository;

import f.q.h0;
import f.q.l0;

public final class SystemStateViewModelFactory extends l0 {
    public final SystemRepository repository;

    public SystemStateViewModelFactory(SystemRepository systemRepository) {
        this.repository = systemRepository;
    }

    @Override // f.q.l0
    public <T extends h0> T a(Class<T> cls) {
        // The requested class is not checked. Each call builds a new view model around the one
        // shared repository.
        return (T) new SystemViewModel(this.repository);
    }
}
