/*
 * Wraps one Utilization reading as a dashboard item. The diff callback treats any two of these as
 * the same row and rebinds the row when their readings differ by equals.
 */
package app.dashboard;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

import app.utilization.Utilization;

public final class CpuRamDashboardPlaceholder implements DashboardItem {
    public final Utilization utilization;

    public CpuRamDashboardPlaceholder(Utilization utilization) {
        this.utilization = utilization;
    }

    /**
     * Equality rests on the wrapped Utilization alone, and two placeholders with null readings are
     * equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CpuRamDashboardPlaceholder) {
                CpuRamDashboardPlaceholder cpuRamDashboardPlaceholder = (CpuRamDashboardPlaceholder) obj;
                if (Intrinsics.areEqual(this.utilization, cpuRamDashboardPlaceholder.utilization)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Utilization utilization2 = this.utilization;
        // A null reading hashes to 0, which keeps hashCode in line with equals for the null case.
        if (utilization2 != null) {
            return utilization2.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CpuRamDashboardPlaceholder(utilization=");
        sb.append(this.utilization);
        sb.append(")");
        return sb.toString();
    }
}
