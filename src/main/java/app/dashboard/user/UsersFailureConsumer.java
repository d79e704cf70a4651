package app.dashboard.user;

import app.billing.model.Event;
import f.q.x;

public final class UsersFailureConsumer<T> implements k.a.t.d_2 {
    public final UsersViewModel viewModel;

    public UsersFailureConsumer(UsersViewModel usersViewModel) {
        this.viewModel = usersViewModel;
    }

    @Override // k.a.t.d_2
    public void d(Object o) {
        Throwable throwable = (Throwable) o;
        x<UsersState> liveState = this.viewModel.state;
        UsersState current = liveState.d();
        // Mask 15 keeps both lists and both flags and replaces only the error. With no current
        // state, null is passed on.
        liveState.l(current != null ? UsersState.copy(current, null, null, false, false, new Event<>(throwable), 15) : null);
        t.a.a.d.c(throwable);
    }
}
