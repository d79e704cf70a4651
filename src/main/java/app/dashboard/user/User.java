/*
 * Immutable dashboard row for an account, holding name, email, description and status as nullable
 * strings. Its equals, hashCode and toString all cover the four fields in declaration order, so
 * rows with equal fields behave as equal values.
 */
package app.dashboard.user;

import kotlin.jvm.internal.Intrinsics;
import recycler.base.item.model.DashboardItem;

public final class User implements DashboardItem {
    public final String name;
    public final String email;
    public final String description;
    public final String status;

    public User(String str, String str2, String str3, String str4) {
        this.name = str;
        this.email = str2;
        this.description = str3;
        this.status = str4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof User) {
                User user = (User) obj;
                // All four fields are compared null-safely; a User never equals another
                // DashboardItem type such as ConnectedUser, even when the names match.
                if (Intrinsics.areEqual(this.name, user.name) && Intrinsics.areEqual(this.email, user.email) && Intrinsics.areEqual(this.description, user.description) && Intrinsics.areEqual(this.status, user.status)) {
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
        // The running total is multiplied by 31 after each field, with null contributing 0, so a
        // row with every field null hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.email;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.description;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.status;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("User(name=");
        builder.append(this.name);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }
}
