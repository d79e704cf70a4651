/*
 * Carries the menu section a dashboard tap points to. Each click listener creates one per tap and
 * passes it to the adapter's onItemClick callback.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardClick {
    public final MenuSection where;

    public DashboardClick(MenuSection menuSection) {
        this.where = menuSection;
    }

    /**
     * Two clicks are equal when they name the same section, so repeated taps on one card give
     * equal values.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DashboardClick) {
                DashboardClick dashboardClick = (DashboardClick) obj;
                if (Intrinsics.areEqual(this.where, dashboardClick.where)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        MenuSection menuSection = this.where;
        if (menuSection != null) {
            return menuSection.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DashboardClick(where=");
        sb.append(this.where);
        sb.append(")");
        return sb.toString();
    }
}
