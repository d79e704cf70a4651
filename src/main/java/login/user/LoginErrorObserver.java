/*
 * RxJava error consumer for a login attempt. It logs the throwable and then routes it either to a
 * two-factor login event or to the error field of the add-user state in the view model's LiveData.
 */
package login.user;

import app.billing.model.Event;

import app.control.error.DsErrorException;

import app.login.LoginEvent;

import androidx.lifecycle.MediatorLiveData;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class LoginErrorObserver<T> implements Consumer {

    public final UserAddViewModel viewModel;

    @Override
    public void accept(Object o) {
            Throwable thr = (Throwable) o;
            Timber.e(thr);
            // The flag becomes true only for a DsErrorException whose error code is one of the two
            // listed values. Any other throwable, or any other code, takes the error path.
            boolean unauthorized = false;

            // Error codes 403 and 404 lead to the two-factor step instead of an error.
            Integer[] values  = {403, 404};
        // indexOf compares with equals against the boxed Integers, so a code of 403 gives index 0,
        // 404 gives index 1, and 500 gives -1.
        if ((thr instanceof DsErrorException) &&
                    kotlin.collections.ArraysKt.indexOf( values, ((DsErrorException) thr).getDsError().code ) >= 0) {
            unauthorized = true;
                }


            if (unauthorized) {
                MediatorLiveData<LoginAddUserState> state = viewModel.getEvents();

                LoginAddUserState addUserState = state.getValue();
                // Mask 6 replaces only loginEvents with the two-factor event. blockingLoading and
                // any earlier error are carried over from the current state, and the throwable is
                // not stored.
                state.setValue(
                        addUserState != null ?
                                LoginAddUserState.copy(addUserState,
                                        new Event<>(LoginEvent.GATHER_TWO_FA_AUTH)
                                        , false, null, 6)
                                : null);
            } else {
                MediatorLiveData<LoginAddUserState> state = viewModel.getEvents();

                LoginAddUserState addUserState = state.getValue();
                // Mask 3 keeps loginEvents and blockingLoading and replaces error with an Event
                // wrapping the throwable. A null current value leads to null being set.
                state.setValue(
                        addUserState != null ?
                                LoginAddUserState.copy(addUserState,
                                        null
                                        , false,
                                         new Event(thr)
                                        , 3)
                                : null);

        }

    }

    public LoginErrorObserver(UserAddViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
