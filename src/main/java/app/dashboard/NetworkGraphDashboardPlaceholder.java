/*
 * Wraps a list of Utilization readings as one dashboard item. The diff callback treats any two of
 * these as the same row and rebinds the row when the lists differ.
 */
package app.dashboard;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

import app.utilization.Utilization;
import java.util.List;

public final class NetworkGraphDashboardPlaceholder implements DashboardItem {
    public final List<Utilization> utilizationList;

    public NetworkGraphDashboardPlaceholder(List<Utilization> list) {
        this.utilizationList = list;
    }

    /**
     * The lists compare by List.equals, so the same readings in another order make the items
     * unequal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NetworkGraphDashboardPlaceholder) {
                NetworkGraphDashboardPlaceholder networkGraphDashboardPlaceholder = (NetworkGraphDashboardPlaceholder) obj;
                if (Intrinsics.areEqual(this.utilizationList, networkGraphDashboardPlaceholder.utilizationList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<Utilization> list = this.utilizationList;
        // A null list hashes to 0, in line with equals, under which two null lists are equal.
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("NetworkGraphDashboardPlaceholder(utilizationList=");
        sb.append(this.utilizationList);
        sb.append(")");
        return sb.toString();
    }
}
