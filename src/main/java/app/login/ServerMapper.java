/*
 * RxJava Function that turns a loaded UserCredential into RealOrDemoCredentials for the device
 * captured at construction.
 */
package app.login;

import app.billing.util.UserCredential;
import io.reactivex.functions.Function;

public final class ServerMapper<T, R> implements Function {

    public final LoginServerDevice device;

    public ServerMapper(LoginServerDevice loginServerDevice) {
        this.device = loginServerDevice;
    }

    @Override
    public final Object apply(Object obj) {
        UserCredential userCredential = (UserCredential) obj;
        LoginServerDevice loginServerDevice = this.device;
        // Host and user name come from the device and only the password from the credential; the
        // last argument is always true.
        return new LoginServersViewModel.RealOrDemoCredentials(loginServerDevice.host, loginServerDevice.userName, userCredential.password, true);
    }
}
