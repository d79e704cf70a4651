package app.dashboard.user;

import app.billing.ConnectionRepository;

import f.q.h0;
import f.q.l0;

public final class UsersViewModelFactory extends l0 {
    public final ConnectionRepository repository;

    public UsersViewModelFactory(ConnectionRepository connectionRepository) {
        this.repository = connectionRepository;
    }

    @Override // f.q.l0
    public <T extends h0> T a(Class<T> cls) {
        // The requested class is not checked. Each call builds a new view model around the one
        // shared repository.
        return (T) new UsersViewModel(this.repository);
    }
}
