/*
 * RxJava consumer that runs when a probed server answers with session data. It logs the host and
 * then pushes a new LoginAddServerState into the view model's LiveData, carrying the host pair in
 * the next-page event.
 */
package login.server;

import app.billing.model.Event;

import androidx.lifecycle.MediatorLiveData;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

import sk.ixbevel.dsmanager.sdk.model.DsSessionData;

public final class ServerAvailableObserver<T> implements Consumer {

    public final ServerAddViewModel viewModel;
    public final String hostname;

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException for anything other than DsSessionData.
        DsSessionData model = (DsSessionData) o;
        Timber.d("Server " + hostname + " is available");

        MediatorLiveData<LoginAddServerState> state = viewModel.getEvents();

        LoginAddServerState addServerState = state.getValue();


        // Mask 6 keeps blockingLoading and error from the current state and replaces only
        // nextPage. The new ServerInfo pairs the typed host with the hostname reported in the
        // session data. If the LiveData holds no value, null is set.
        state.setValue(
                addServerState != null ?
                        LoginAddServerState.copy(addServerState,

                                new Event<>(new ServerInfo(this.hostname, model.getHostname()))
                                , false, null, 6)
                        : null);


    }

    public ServerAvailableObserver(
            ServerAddViewModel viewModel,
            String hostname) {
        this.viewModel = viewModel;
        this.hostname = hostname;
    }
}
