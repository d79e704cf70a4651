/*
 * Immutable row item for a server in a drawer list, holding server id, model, host, user name and
 * whether it is active. Equality and hashing cover all five fields. LoginItemDiffCallback
 * identifies rows by serverId alone, so a change to active or host redraws the same row instead of
 * replacing it.
 */
package app.login;

import recycler.base.item.model.DashboardItem;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerServerDevice implements DashboardItem {
    public final boolean active;
    public final String host;
    public final String model;
    public final String serverId;
    public final String userName;

    /**
     * Arguments map in order to serverId, model, host, userName and active; toString labels
     * serverId as id.
     */
    public DrawerServerDevice(String str, String str2, String str3, String str4, boolean z) {
        this.serverId = str;
        this.model = str2;
        this.host = str3;
        this.userName = str4;
        this.active = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DrawerServerDevice) {
            DrawerServerDevice drawerServerDevice = (DrawerServerDevice) obj;
            return Intrinsics.areEqual(this.serverId, drawerServerDevice.serverId) && Intrinsics.areEqual(this.model, drawerServerDevice.model) && Intrinsics.areEqual(this.host, drawerServerDevice.host) && Intrinsics.areEqual(this.userName, drawerServerDevice.userName) && this.active == drawerServerDevice.active;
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
        // Builds ((((id*31 + model)*31 + host)*31 + user)*31) + active, with 0 for null strings
        // and 1 or 0 for the flag; e.g. all strings null and active true gives 1.
        int iHashCode4 = (iHashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        int i = this.active ? 1 : 0;
        return iHashCode4 + i;
    }

    public final String toString() {
        StringBuilder sbU = new StringBuilder("DrawerServerDevice(id=");
        sbU.append(this.serverId);
        sbU.append(", model=");
        sbU.append(this.model);
        sbU.append(", host=");
        sbU.append(this.host);
        sbU.append(", userName=");
        sbU.append(this.userName);
        sbU.append(", active=");
        sbU.append(this.active);
        sbU.append(')');
        return sbU.toString();
    }
}
