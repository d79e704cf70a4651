package app.dashboard;

import java.util.List;

/**
 * Group of dashboard items with a sort key. SectionComparator looks only at order, while equality
 * also needs equal item lists.
 */
public final class DashboardSection {
    public final int order;
    public final List<j.a.a.a.a> items;

    public DashboardSection(int i2, List<? extends j.a.a.a.a> list) {
        this.order = i2;
        this.items = (List<j.a.a.a.a>) list;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DashboardSection) {
                DashboardSection dashboardSection = (DashboardSection) obj;
                if (this.order == dashboardSection.order && m.w.c.j_2.a(this.items, dashboardSection.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i2 = this.order * 31;
        List<j.a.a.a.a> list = this.items;
        // Order 2 with null items hashes to 2 * 31 + 0 = 62. A non-null item list adds its own
        // list hash.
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
