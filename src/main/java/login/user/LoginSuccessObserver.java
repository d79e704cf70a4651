/*
 * RxJava consumer for a completed login. It logs the success and pushes a LOGGING_SUCCESSFUL event
 * into the add-user state held in the view model's LiveData.
 */
package login.user;

import app.billing.model.Event;

import app.login.LoginEvent;

import androidx.lifecycle.MediatorLiveData;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

import sk.ixbevel.dsmanager.sdk.model.DsLogin;

public final class LoginSuccessObserver<T> implements Consumer {

    public final UserAddViewModel viewModel;

    @Override
    public void accept(Object o) {
        // Only the cast is performed here, and its value is not read later. A non-DsLogin.Data
        // input throws ClassCastException before anything is logged.
        DsLogin.Data model = (DsLogin.Data) o;
        Timber.d("Login successful");

        MediatorLiveData<LoginAddUserState> state = viewModel.getEvents();

        LoginAddUserState addServerState = state.getValue();
        // Mask 6 carries blockingLoading and error over from the current state and replaces only
        // loginEvents. An empty LiveData gets null.
        state.setValue(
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
