package app.dashboard;

import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus;

/**
 * Card wrapping the system status data. A changed status makes the card unequal to the previous
 * one, because equality rests on that data alone.
 */
public final class SystemHealth implements j.a.a.a.a {
    public final DsSystemStatus.Data statusData;

    public SystemHealth(DsSystemStatus.Data data) {
        this.statusData = data;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SystemHealth) {
                SystemHealth systemHealth = (SystemHealth) obj;
                if (m.w.c.j_2.a(this.statusData, systemHealth.statusData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        DsSystemStatus.Data data = this.statusData;
        // Null status data hashes as 0.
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
