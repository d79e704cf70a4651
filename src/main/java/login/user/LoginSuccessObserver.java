package login.user;

import app.billing.model.Event;

import app.login.LoginEvent;

import f.q.x;

import sk.ixbevel.dsmanager.sdk.model.DsLogin;

public final class LoginSuccessObserver<T> implements k.a.t.d_2 {

    public final UserAddViewModel viewModel;

    @Override
    public void d(Object o) {
        DsLogin.Data model = (DsLogin.Data) o;
        t.a.a.d.a("Login successful", new Object[0]);

        x<LoginAddUserState> state = viewModel.state;

        LoginAddUserState addServerState = state.d();
        // Mask 6 replaces only loginEvents with LOGGING_SUCCESSFUL, and blockingLoading and error
        // carry over. If state.d() gives null, state.l receives null.
        state.l(
            addServerState != null ?
                LoginAddUserState.copy(addServerState,
                        new Event<>(LoginEvent.LOGGING_SUCCESSFUL)
                        , false, null, 6)
                        : null);

    }

    public LoginSuccessObserver(UserAddViewModel viewModel) {
        this.viewModel = viewModel;

    }
}
