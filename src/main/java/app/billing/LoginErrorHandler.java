package app.billing;

public final class LoginErrorHandler<T> implements k.a.t.d_2 {
    public final LoginViewModel viewModel;

    public LoginErrorHandler(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void d(Object obj) {
        LoginViewModel loginViewModel = this.viewModel;
        // Republishes the client's current session id and token, so serverName is looked up again.
        loginViewModel.credentials.l(new m.j_2<>(loginViewModel.dsClient.getSessionId(), this.viewModel.dsClient.getToken()));
    }
}
