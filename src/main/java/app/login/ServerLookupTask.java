/*
 * Wraps a load by the device's serverId through the owner's auth repository in a Callable, so the
 * load runs only when call() is invoked.
 */
package app.login;

import app.billing.LoginViewModel;
import java.util.concurrent.Callable;

public final class ServerLookupTask<V> implements Callable {

    public final LoginServersViewModel owner;

    public final LoginServerDevice device;

    public ServerLookupTask(LoginServersViewModel owner, LoginServerDevice loginServerDevice) {
        this.owner = owner;
        this.device = loginServerDevice;
    }

    @Override
    public final Object call() {
        // The repository is fetched from the owner at call time, not at construction.
        LoginViewModel loginViewModel = this.owner.getAuthRepository();
        String str = this.device.serverId;
        return loginViewModel.configProvider.load(str);
    }
}
