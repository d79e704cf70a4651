/*
 * ViewModel factory that builds a LoginServersViewModel from a LoginHistoryRepository and a
 * LoginViewModel supplied at construction.
 */
package app.login;

import app.billing.LoginHistoryRepository;
import app.billing.LoginViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final LoginHistoryRepository repository;

    public final LoginViewModel serverSource;

    public LoginViewModelFactory(LoginHistoryRepository loginHistoryRepository, LoginViewModel loginViewModel) {
        this.repository = loginHistoryRepository;
        this.serverSource = loginViewModel;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        // Every call returns a new instance built from the two stored dependencies; the requested
        // class is used only for the cast.
        return (T) new LoginServersViewModel(this.repository, this.serverSource);
    }
}
