/*
 * Holds only a static Companion instance with an empty constructor; it defines no navigation
 * actions.
 */
package app.login;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginServersDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
