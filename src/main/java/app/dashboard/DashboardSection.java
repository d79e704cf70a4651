/*
 * Groups dashboard items under an int order value, which SectionComparator uses to sort sections.
 * Equality and hashing cover both the order and the item list.
 */
package app.dashboard;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DashboardSection {
    public final int order;
    public final List<DashboardItem> items;

    public DashboardSection(int i2, List<? extends DashboardItem> list) {
        this.order = i2;
        // The caller's list itself is stored, not a copy, so later changes to it show through this
        // section.
        this.items = (List<DashboardItem>) list;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DashboardSection) {
                DashboardSection dashboardSection = (DashboardSection) obj;
                if (this.order == dashboardSection.order && Intrinsics.areEqual(this.items, dashboardSection.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i2 = this.order * 31;
        List<DashboardItem> list = this.items;
        // A null list counts as 0, so a section with order 2 and no list hashes to 2 * 31 + 0 =
        // 62.
        return i2 + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DashboardSection(order=");
        sb.append(this.order);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(")");
        return sb.toString();
    }
}
