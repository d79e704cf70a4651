package app.login;

import app.billing.LoginHistoryRepository;
import app.billing.LoginViewModel;
import f.q.h0;
import f.q.l0;

public final class LoginViewModelFactory extends l0 {
    public final LoginHistoryRepository repository;

    public final LoginViewModel serverSource;

    public LoginViewModelFactory(LoginHistoryRepository loginHistoryRepository, LoginViewModel loginViewModel) {
        this.repository = loginHistoryRepository;
        this.serverSource = loginViewModel;
    }

    /**
     * Ignores aClass and always builds a LoginServersViewModel from the stored repository and
     * serverSource. The cast to T is unchecked.
     */
    @Override
    public <T extends h0> T a(Class<T> aClass) {
        return (T) new LoginServersViewModel(this.repository, this.serverSource);
    }
}
