/*
 * Navigation arguments holding the single disableAutoLogin flag, which defaults to false.
 * fromBundle reads it from a Bundle, and equality and hash follow the flag alone.
 */
package app.login;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginServersFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    public final boolean disableAutoLogin;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public LoginServersFragmentArgs() {
        this.disableAutoLogin = false;
    }

    public LoginServersFragmentArgs(boolean z) {
        this.disableAutoLogin = z;
    }

    /**
     * The bundle's class loader is set before reading, and a missing key yields false, so an empty
     * bundle gives disableAutoLogin false; a null bundle throws NullPointerException.
     */
    public static final LoginServersFragmentArgs fromBundle(Bundle bundle) {
        Objects.requireNonNull(Companion);
        bundle.setClassLoader(LoginServersFragmentArgs.class.getClassLoader());
        return new LoginServersFragmentArgs(bundle.containsKey("disableAutoLogin") ? bundle.getBoolean("disableAutoLogin") : false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoginServersFragmentArgs) {
            return this.disableAutoLogin == ((LoginServersFragmentArgs) obj).disableAutoLogin;
        }
        return false;
    }

    public final int hashCode() {
        // Hash is 1 for true and 0 for false, matching equals.
        return this.disableAutoLogin ? 1 : 0;
    }

    public final String toString() {
        StringBuilder sbU = new StringBuilder("LoginServersFragmentArgs(disableAutoLogin=");
        sbU.append(this.disableAutoLogin);
        sbU.append(')');
        return sbU.toString();
    }
}
