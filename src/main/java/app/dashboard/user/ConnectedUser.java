/*
 * Immutable dashboard row describing one connected user: its name, type, ip, time and kick
 * permission, all nullable and fixed at construction. The equals, hashCode and toString methods
 * are all built from these five fields in the same order, so rows with equal fields compare and
 * hash alike. ConnectedUserClickListener reads the name and ip of such a row before asking for a
 * kick.
 */
package app.dashboard.user;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import recycler.base.item.model.DashboardItem;

public final class ConnectedUser implements DashboardItem {
    public final String name;
    public final String type;
    public final String ip;
    public final LocalDateTime time;
    /**
     * Boxed, so it can be null as well as true or false; equality compares it with
     * Intrinsics.areEqual, so null only equals null.
     */
    public final Boolean canBeKicked;

    public ConnectedUser(String str, String str2, String str3, LocalDateTime dateTime, Boolean bool) {
        this.name = str;
        this.type = str2;
        this.ip = str3;
        this.time = dateTime;
        this.canBeKicked = bool;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConnectedUser) {
                ConnectedUser connectedUser = (ConnectedUser) obj;
                // Each field is compared null-safely through Intrinsics.areEqual, and any single
                // differing field makes the rows unequal.
                if (Intrinsics.areEqual(this.name, connectedUser.name) && Intrinsics.areEqual(this.type, connectedUser.type) && Intrinsics.areEqual(this.ip, connectedUser.ip) && Intrinsics.areEqual(this.time, connectedUser.time) && Intrinsics.areEqual(this.canBeKicked, connectedUser.canBeKicked)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        // Each field adds its hash, or 0 for null, and the running total is multiplied by 31
        // before the next field; with every field null except canBeKicked set to TRUE, the result
        // is Boolean.TRUE's 1231.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.type;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.ip;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        LocalDateTime dateTime = this.time;
        int hashCode4 = (hashCode3 + (dateTime != null ? dateTime.hashCode() : 0)) * 31;
        Boolean bool = this.canBeKicked;
        return hashCode4 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ConnectedUser(name=");
        builder.append(this.name);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", ip=");
        builder.append(this.ip);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(", canBeKicked=");
        builder.append(this.canBeKicked);
        builder.append(")");
        return builder.toString();
    }
}
