/*
 * Ignores the value it receives and publishes the client's current session id and token into the
 * view model's credentials, which drives the serverName switch.
 */
package app.billing;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class LoginErrorHandler<T> implements Consumer {
    public final LoginViewModel viewModel;

    public LoginErrorHandler(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void accept(Object obj) {
        LoginViewModel loginViewModel = this.viewModel;
        loginViewModel.credentials.setValue(new Pair<>(loginViewModel.dsClient.getSessionId(), this.viewModel.dsClient.getToken()));
    }
}
