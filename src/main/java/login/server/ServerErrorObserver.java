package login.server;

import app.billing.model.Event;

import f.q.x;

public final class ServerErrorObserver<T> implements k.a.t.d_2 {
    public final ServerAddViewModel viewModel;


    @Override
    public void d(Object o) {
        Throwable thr = (Throwable)o;
        t.a.a.d.c(thr);
        x<LoginAddServerState> state = viewModel.state;

        LoginAddServerState addServerState = state.d();
        // Mask 3 keeps nextPage and blockingLoading and stores thr as the new error. If state.d()
        // gives null, state.l receives null.
        state.l(
                 addServerState != null ?
                     LoginAddServerState.copy(addServerState,null, false,
                        new Event(thr)   , 3)
                : null);

    }

    public ServerErrorObserver(ServerAddViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
