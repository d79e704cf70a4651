/*
 * RxJava error consumer that logs the throwable and records it in the view model's add-server
 * state.
 */
package login.server;

import app.billing.model.Event;

import androidx.lifecycle.MediatorLiveData;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ServerErrorObserver<T> implements Consumer {
    public final ServerAddViewModel viewModel;


    @Override
    public void accept(Object o) {
        Throwable thr = (Throwable)o;
        Timber.e(thr);
        MediatorLiveData<LoginAddServerState> state = viewModel.getEvents();

        LoginAddServerState addServerState = state.getValue();
        // Mask 3 keeps nextPage and blockingLoading and replaces only error with a new Event
        // wrapping the throwable. A missing current value leads to null being set.
        state.setValue(
                 addServerState != null ?
                     LoginAddServerState.copy(addServerState,null, false,
                        new Event(thr)   , 3)
                : null);

    }

    public ServerErrorObserver(ServerAddViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
