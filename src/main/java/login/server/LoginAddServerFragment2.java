/*
 * Holds only a static Companion instance, built with a null marker that its empty constructor
 * ignores.
 */
package login.server;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginAddServerFragment2 {
    public static final LoginAddServerFragment2.Companion Companion = new LoginAddServerFragment2.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
