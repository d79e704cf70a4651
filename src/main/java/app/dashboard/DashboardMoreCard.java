/*
 * Marks a card that leads to one menu section. Its section is both its identity in the diff
 * callback and the target sent when DashboardMoreClickListener handles a tap.
 */
package app.dashboard;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardMoreCard implements DashboardItem {
    public final MenuSection where;

    public DashboardMoreCard(MenuSection menuSection) {
        this.where = menuSection;
    }

    /**
     * Equality compares only the section, so two cards for the same section are interchangeable.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DashboardMoreCard) {
                DashboardMoreCard dashboardMoreCard = (DashboardMoreCard) obj;
                if (Intrinsics.areEqual(this.where, dashboardMoreCard.where)) {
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
        StringBuilder sb = new StringBuilder("CardDashboardMore(where=");
        sb.append(this.where);
        sb.append(")");
        return sb.toString();
    }
}
