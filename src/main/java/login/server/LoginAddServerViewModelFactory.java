package login.server;

import app.billing.LoginViewModel;

import f.q.h0;
import f.q.l0;

public final class LoginAddServerViewModelFactory extends l0 {

    public final LoginViewModel repository;
    public LoginAddServerViewModelFactory(LoginViewModel repository) {
        this.repository = repository;
    }

    @Override
    public  <T extends h0> T  a (Class<T> modelClass) {
        // Returns a new ServerAddViewModel on every call, whatever modelClass is passed.
        return (T)(new ServerAddViewModel(this.repository));

     }
}
