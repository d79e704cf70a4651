/*
 * ViewModelProvider factory that creates SystemViewModel instances bound to the SystemRepository
 * given at construction.
 */
package app.screens.system;

import app.billing.SystemRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SystemStateViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final SystemRepository repository;

    public SystemStateViewModelFactory(SystemRepository systemRepository) {
        this.repository = systemRepository;
    }

    @Override // f.q.l0
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is ignored; each call returns a new SystemViewModel, cast to T, that
        // shares the one repository.
        return (T) new SystemViewModel(this.repository);
    }
}
