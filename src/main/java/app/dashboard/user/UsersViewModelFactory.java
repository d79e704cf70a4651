/*
 * Supplies UsersViewModel instances to the ViewModelProvider, wiring each one to the
 * ConnectionRepository given to this factory.
 */
package app.dashboard.user;

import app.billing.ConnectionRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class UsersViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ConnectionRepository repository;

    public UsersViewModelFactory(ConnectionRepository connectionRepository) {
        this.repository = connectionRepository;
    }

    @Override // f.q.l0
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is not consulted; every call builds a new UsersViewModel that shares
        // the one repository.
        return (T) new UsersViewModel(this.repository);
    }
}
