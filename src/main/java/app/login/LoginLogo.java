/*
 * Row item identified by a logo id string. Equality, hash and toString depend only on logoId, and
 * LoginItemsDiffCallback uses the same id as the row key, so two logos with one id count as the
 * same, unchanged row.
 */
package app.login;

import recycler.base.item.model.DashboardItem;
import kotlin.jvm.internal.Intrinsics;

public final class LoginLogo implements DashboardItem {

    public final String logoId;

    public LoginLogo(String str) {
        this.logoId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LoginLogo) && Intrinsics.areEqual(this.logoId, ((LoginLogo) obj).logoId);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.logoId;
        return str != null ? str.hashCode() : 0;
    }

    public final String toString() {
        return new StringBuilder("LoginLogo(id=").append(this.logoId).append(")").toString();
    }
}
