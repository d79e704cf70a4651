/*
 * Builds the navigation requests leaving the add-user screen, each bound to a generated action ID.
 * One request carries a boolean argument and the other two carry none.
 */
package login.user;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import sk.ixbevel.dsmanager.R;

/**
 * The navigation actions of the add-user screen.
 */
public final class LoginAddUserDirections {
    public static final LoginAddUserDirections.Companion Companion = new LoginAddUserDirections.Companion((DefaultConstructorMarker) null);

    public static NavDirections actionAddUserFragmentToLoginServersFragment(boolean disableAutoLogin) {
        // The bundle is filled once, and the same instance is returned on every getArguments call.
        final Bundle arguments = new Bundle();
        arguments.putBoolean("disableAutoLogin", disableAutoLogin);
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_addUserFragment_to_loginServersFragment;
            }

            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }

    public static NavDirections actionAddUserFragmentToAuthorizedGraph() {
        // ActionOnlyNavDirections carries the action ID with an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_addUserFragment_to_authorizedGraph);
    }

    public static NavDirections actionAddUserFragmentToLoginVerificationFragment() {
        return new ActionOnlyNavDirections(R.id.action_addUserFragment_to_loginVerificationFragment);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
