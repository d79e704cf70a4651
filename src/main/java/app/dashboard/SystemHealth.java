/*
 * Wraps the latest system status data as one dashboard item. The diff callback treats any two
 * SystemHealth items as the same row and compares their data to decide whether to rebind it.
 */
package app.dashboard;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus;

public final class SystemHealth implements DashboardItem {
    public final DsSystemStatus.Data statusData;

    public SystemHealth(DsSystemStatus.Data data) {
        this.statusData = data;
    }

    /**
     * Equality rests only on statusData, with two null values counting as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SystemHealth) {
                SystemHealth systemHealth = (SystemHealth) obj;
                if (Intrinsics.areEqual(this.statusData, systemHealth.statusData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Null data hashes to 0, in line with equals.
        DsSystemStatus.Data data = this.statusData;
        if (data != null) {
            return data.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SystemHealth(statusData=");
        sb.append(this.statusData);
        sb.append(")");
        return sb.toString();
    }
}
