/*
 * Factory giving the add-user view model the LoginViewModel it needs, which a plain no-argument
 * factory could not provide.
 */
package login.user;

import app.billing.LoginViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LoginAddUserViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final LoginViewModel repository;

    public LoginAddUserViewModelFactory(LoginViewModel repository) {
        this.repository = repository;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is never checked, so every call returns a UserAddViewModel cast
        // unchecked to T.
        return (T) new UserAddViewModel(repository);
    }
}
