/*
 * Error handler for the system screen that stores the throwable as the error of the view model's
 * current SystemState and logs it with Timber.
 */
package app.screens.system;

import app.billing.model.Event;
import androidx.lifecycle.MediatorLiveData;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class SystemStateFailureConsumer implements Consumer<Throwable> {
    public final SystemViewModel viewModel;

    public SystemStateFailureConsumer(SystemViewModel systemViewModel) {
        this.viewModel = systemViewModel;
    }

    @Override // k.a.t.d_2
    public void accept(Throwable o) {
        Throwable throwable = (Throwable) o;
        MediatorLiveData<SystemState> liveState = this.viewModel.getEvents();
        SystemState current = liveState.getValue();
        // Mask 31 keeps status, info, ups and both flags, so only error changes; if no state is
        // held, null is written back.
        liveState.setValue(current != null ? SystemState.copy(current, null, null, null, false, false, new Event<>(throwable), 31) : null);
        Timber.e(throwable);
    }
}
