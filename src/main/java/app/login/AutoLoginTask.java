package app.login;

import app.db.LoginServer;
import java.util.Iterator;
import q.b.a.k_2;

import sk.ixbevel.dsmanager.screens.login.LoginServersFragment;

public final class AutoLoginTask implements Runnable {
    public final LoginServerDevice[] devices;

    public final LoginServersFragment.Host fragment;

    public final LoginState loginState;

    public AutoLoginTask(LoginServersFragment.Host host, LoginServerDevice[] loginServerDeviceArr, LoginState loginState) {
        this.fragment = host;
        this.devices = loginServerDeviceArr;
        this.loginState = loginState;
    }

    /**
     * Logs, marks the owner as navigating, selects the server with the latest lastSuccessfulLogin,
     * then submits login.
     */
    @Override
    public final void run() {
        // The logged device comes from the devices array. The selection below does not use that
        // array.
        String message = h.a.b.a.a.u("trigger autologin ").append((LoginServerDevice) k.a.v.a.q0(this.devices)).toString();
        Object[] args = new Object[0];
        t.a.a.d.a(message, args);
        this.fragment.owner.isNavigating = true;
        Iterable iterable = this.loginState.servers;
        Object next = null;
        if (iterable != null) {
            Iterator it = iterable.iterator();
            // Pick the server with the most recent successful login
            if (it.hasNext()) {
                next = it.next();
                if (it.hasNext()) {
                    // The first server's lastSuccessfulLogin is dereferenced, so it must be
                    // non-null whenever two or more servers exist.
                    k_2 latest = ((LoginServer) next).lastSuccessfulLogin;
                    do {
                        Object candidate = it.next();
                        k_2 time = ((LoginServer) candidate).lastSuccessfulLogin;
                        // Only a strictly later time replaces the pick, so on ties the earliest
                        // server in the list wins.
                        if (latest.compareTo(time) < 0) {
                            next = candidate;
                            latest = time;
                        }
                    } while (it.hasNext());
                }
            }
            LoginServer loginServer = (LoginServer) next;
            // With a null or empty list, selectedServer is left as it was and login is still
            // submitted.
            if (loginServer != null) {
                LoginServersFragment.Host host = this.fragment;
                host.owner.selectedServer = new LoginServerDevice(loginServer.userCredentialsId, loginServer.model, loginServer.host, loginServer.username);
            }
        }
        LoginServersFragment.submitLogin$default(this.fragment.owner, null, 1);
    }
}
