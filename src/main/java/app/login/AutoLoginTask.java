/*
 * Runs one automatic login on the login-servers screen. It logs the first offered device, marks
 * the fragment as navigating, selects the stored server with the latest successful login, and
 * submits the login. The devices, fragment and state are fixed at construction, so the choice
 * reflects the LoginState captured when the task was built, not a later one.
 */
package app.login;

import app.db.LoginServer;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import org.threeten.bp.OffsetDateTime;
import timber.log.Timber;

import sk.ixbevel.dsmanager.screens.login.LoginServersFragment;

public final class AutoLoginTask implements Runnable {
    public final LoginServerDevice[] devices;

    public final LoginServersFragment fragment;

    public final LoginState loginState;

    public AutoLoginTask(LoginServersFragment host, LoginServerDevice[] loginServerDeviceArr, LoginState loginState) {
        this.fragment = host;
        this.devices = loginServerDeviceArr;
        this.loginState = loginState;
    }

    @Override
    public final void run() {
        // ArraysKt.first throws NoSuchElementException on an empty array, so the caller must pass
        // at least one device; that device is used only for this log line.
        String message = new StringBuilder("trigger autologin ").append((LoginServerDevice) ArraysKt.first(this.devices)).toString();
        Object[] args = new Object[0];
        Timber.d(message, args);
        this.fragment.setNavigating(true);
        Iterable iterable = this.loginState.servers;
        Object next = null;
        // When servers is null no server is selected here, but submitLogin at the end still runs.
        if (iterable != null) {
            Iterator it = iterable.iterator();
            // Pick the server with the most recent successful login
            if (it.hasNext()) {
                next = it.next();
                if (it.hasNext()) {
                    OffsetDateTime latest = ((LoginServer) next).lastSuccessfulLogin;
                    do {
                        Object candidate = it.next();
                        OffsetDateTime time = ((LoginServer) candidate).lastSuccessfulLogin;
                        // Only a strictly later time replaces the pick, so on ties the earlier
                        // server in the list wins; e.g. times 10:00, 12:00, 12:00 pick the second
                        // entry.
                        if (latest.compareTo(time) < 0) {
                            next = candidate;
                            latest = time;
                        }
                    } while (it.hasNext());
                }
            }
            LoginServer loginServer = (LoginServer) next;
            if (loginServer != null) {
                // The stored server's userCredentialsId becomes the device's serverId, so later
                // lookups by serverId use that credentials id.
                this.fragment.setSelectedServer(new LoginServerDevice(loginServer.userCredentialsId, loginServer.model, loginServer.host, loginServer.username));
            }
        }
        LoginServersFragment.Companion.submitLogin(this.fragment, null);
    }
}
