package login.user;

import app.billing.LoginViewModel;

import f.q.h0;
import f.q.l0;

public final class LoginAddUserViewModelFactory extends l0 {

    public final LoginViewModel repository;

    public LoginAddUserViewModelFactory(LoginViewModel repository) {
        this.repository = repository;
    }


    @Override
    public <T extends h0> T a(Class<T> modelClass) {
        // Returns a new UserAddViewModel on every call, whatever modelClass is passed.
        return (T) new UserAddViewModel(repository);
    }
}
