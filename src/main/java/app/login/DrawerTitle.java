/*
 * Row item holding a section title for a drawer list. Equality and hash depend on the title only,
 * and LoginItemDiffCallback also uses the title as the row's identity.
 */
package app.login;

import recycler.base.item.model.DashboardItem;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerTitle implements DashboardItem {
    public final String title;

    public DrawerTitle(String str) {
        this.title = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DrawerTitle) && Intrinsics.areEqual(this.title, ((DrawerTitle) obj).title);
    }

    @Override
    public final int hashCode() {
        String str = this.title;
        // A null title hashes to 0, consistent with equals treating two null titles as equal.
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public final String toString() {
        return new StringBuilder("DrawerTitle(title=").append(this.title).append(")").toString();
    }
}
