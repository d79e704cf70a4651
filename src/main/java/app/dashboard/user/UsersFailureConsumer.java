/*
 * Error handler for the users screen: it records the throwable in the view model's current
 * UsersState and logs it with Timber.
 */
package app.dashboard.user;

import app.billing.model.Event;
import androidx.lifecycle.MediatorLiveData;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class UsersFailureConsumer implements Consumer<Throwable> {
    public final UsersViewModel viewModel;

    public UsersFailureConsumer(UsersViewModel usersViewModel) {
        this.viewModel = usersViewModel;
    }

    @Override // k.a.t.d_2
    public void accept(Throwable o) {
        Throwable throwable = (Throwable) o;
        MediatorLiveData<UsersState> liveState = this.viewModel.getEvents();
        UsersState current = liveState.getValue();
        // Mask 15 keeps connectedUsers, users and both loading flags from the current state and
        // replaces only error with a new Event; when no state has been set yet, null is written
        // back.
        liveState.setValue(current != null ? UsersState.copy(current, null, null, false, false, new Event<>(throwable), 15) : null);
        Timber.e(throwable);
    }
}
