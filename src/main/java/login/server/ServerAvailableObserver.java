package login.server;

import app.billing.model.Event;

import f.q.x;

import sk.ixbevel.dsmanager.sdk.model.DsSessionData;

public final class ServerAvailableObserver<T> implements k.a.t.d_2 {

    public final ServerAddViewModel viewModel;
    public final String hostname;

    @Override
    public void d(Object o) {
        // Any value other than DsSessionData throws ClassCastException here.
        DsSessionData model = (DsSessionData) o;
        t.a.a.d.a("Server " + hostname + " is available", new Object[0]);

        x<LoginAddServerState> state = viewModel.state;

        LoginAddServerState addServerState = state.d();


        // Mask 6 replaces only nextPage, pairing the entered hostname with the session data's
        // hostname. Loading and error carry over. If state.d() gives null, state.l receives null.
        state.l(
                addServerState != null ?
                        LoginAddServerState.copy(addServerState,

                                new Event<>(new ServerInfo(this.hostname, model.hostname))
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
