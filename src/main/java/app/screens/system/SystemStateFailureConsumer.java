package app.screens.system;

import app.billing.model.Event;
import f.q.x;

public final class SystemStateFailureConsumer<T> implements k.a.t.d_2 {
    public final SystemViewModel viewModel;

    public SystemStateFailureConsumer(SystemViewModel systemViewModel) {
        this.viewModel = systemViewModel;
    }

    @Override // k.a.t.d_2
    public void d(Object o) {
        Throwable throwable = (Throwable) o;
        x<SystemState> liveState = this.viewModel.state;
        SystemState current = liveState.d();
        // Mask 31 keeps the data and both flags and swaps in only the error. With no current
        // state, null is passed on.
        liveState.l(current != null ? SystemState.copy(current, null, null, null, false, false, new Event<>(throwable), 31) : null);
        t.a.a.d.c(throwable);
    }
}
