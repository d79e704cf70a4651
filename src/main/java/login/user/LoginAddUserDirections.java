package login.user;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds only a static Companion, which has no members of its own.
 */
public final class LoginAddUserDirections {
    public static final LoginAddUserDirections.Companion Companion = new LoginAddUserDirections.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
