/*
 * Immutable description of a login server (server id, model, host and user name), used both as a
 * list row and as the payload of device clicks. AutoLoginTask builds one from a stored
 * LoginServer, ServerLookupTask loads data by its serverId, and ServerMapper takes its host and
 * userName to build credentials. Equality covers all four fields, while LoginItemsDiffCallback
 * keys rows by serverId.
 */
package app.login;

import recycler.base.item.model.DashboardItem;
import kotlin.jvm.internal.Intrinsics;

public final class LoginServerDevice implements DashboardItem {

    public final String host;

    public final String model;

    public final String serverId;

    public final String userName;

    /**
     * Arguments map in order to serverId, model, host and userName; they are all Strings, so
     * swapped arguments still compile but break lookups by serverId.
     */
    public LoginServerDevice(String str, String str2, String str3, String str4) {
        this.serverId = str;
        this.model = str2;
        this.host = str3;
        this.userName = str4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoginServerDevice) {
            LoginServerDevice loginServerDevice = (LoginServerDevice) obj;
            return Intrinsics.areEqual(this.serverId, loginServerDevice.serverId) && Intrinsics.areEqual(this.model, loginServerDevice.model) && Intrinsics.areEqual(this.host, loginServerDevice.host) && Intrinsics.areEqual(this.userName, loginServerDevice.userName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.serverId;
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.model;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.host;
        int iHashCode3 = (iHashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.userName;
        // Unlike DrawerServerDevice, no flag is folded in, so the last step adds userName's hash
        // without a final *31.
        return iHashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sbU = new StringBuilder("LoginServerDevice(id=");
        sbU.append(this.serverId);
        sbU.append(", model=");
        sbU.append(this.model);
        sbU.append(", host=");
        sbU.append(this.host);
        sbU.append(", userName=");
        return sbU.append(this.userName).append(")").toString();
    }
}
