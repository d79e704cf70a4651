/*
 * Factory that hands the add-server view model its LoginViewModel dependency, which the
 * no-argument default factory could not supply.
 */
package login.server;

import app.billing.LoginViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LoginAddServerViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final LoginViewModel repository;
    public LoginAddServerViewModelFactory(LoginViewModel repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is ignored and the result is always a ServerAddViewModel, cast
        // unchecked to T. Asking for any other type fails later, when the caller uses it.
        return (T)(new ServerAddViewModel(this.repository));

     }
}
