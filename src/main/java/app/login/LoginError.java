/*
 * Field-less row item whose toString reports a null errorMessage. Any two LoginError instances
 * compare equal, and all of them hash to 0.
 */
package app.login;

import recycler.base.item.model.DashboardItem;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class LoginError implements DashboardItem {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoginError) {
            Objects.requireNonNull((LoginError) obj);
            return Intrinsics.areEqual((Object) null, null);
        }
        return false;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "LoginError(errorMessage=null)";
    }
}
