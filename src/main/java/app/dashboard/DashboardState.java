/*
 * Holds one immutable snapshot of the dashboard: the section order, a title, the latest system
 * status, storage, connected users, packages, logs and tasks data, a loading flag and an error
 * event. A change is made by building a new state through copy, whose bit mask picks which fields
 * come over from the old state. The starting state comes from the no-argument constructor, which
 * reads the saved section order from Settings through defaultOrder. Both equals and hashCode cover
 * all ten fields.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.billing.model.Event;
import app.billing.util.ViewBindingsKt;
import sk.ixbevel.dsmanager.abs.Settings;
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection;
import sk.ixbevel.dsmanager.sdk.model.DsLogs;
import sk.ixbevel.dsmanager.sdk.model.DsPackages;
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo;
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus;
import sk.ixbevel.dsmanager.sdk.model.DsTasks;

public final class DashboardState {
    public final DsCurrentConnection.Data connectedUsers;
    public final String dashboardTitle;
    public final Event<Throwable> error;
    public final boolean loading;
    public final DsLogs.Data logs;
    /**
     * Maps string keys to int positions built in defaultOrder; a key absent from the map has no
     * saved position.
     */
    public final Map<String, Integer> order;
    public final DsPackages.Data packages;
    public final DsStorageInfo.Data storageInfo;
    public final DsSystemStatus.Data systemStatus;
    public final DsTasks.Data tasks;

    // Fields whose bit is set in the mask are taken from the given state
    public static DashboardState copy(DashboardState dashboardState, Map map, String str, DsSystemStatus.Data data, DsStorageInfo.Data data2, DsCurrentConnection.Data data3, DsPackages.Data data4, DsLogs.Data data5, DsTasks.Data data6, boolean z, Event event, int i2) {
        // The bit values are 1 order, 2 title, 4 systemStatus, 8 storageInfo, 16 connectedUsers,
        // 32 packages, 64 logs, 128 tasks, 256 loading and 512 error. For example, mask 1021 (all
        // bits but 2) takes every field from the old state and only the title from the str
        // argument.
        return new DashboardState((i2 & 1) != 0 ? dashboardState.order : map, (i2 & 2) != 0 ? dashboardState.dashboardTitle : str, (i2 & 4) != 0 ? dashboardState.systemStatus : data, (i2 & 8) != 0 ? dashboardState.storageInfo : data2, (i2 & 16) != 0 ? dashboardState.connectedUsers : data3, (i2 & 32) != 0 ? dashboardState.packages : data4, (i2 & 64) != 0 ? dashboardState.logs : data5, (i2 & 128) != 0 ? dashboardState.tasks : data6, (i2 & 256) != 0 ? dashboardState.loading : z, (i2 & 512) != 0 ? dashboardState.error : event);
    }

    // Builds the section order map from the saved dashboard order setting
    private static Map<String, Integer> defaultOrder() {
        MenuSection[] sections = MenuSection.values();
        // The loop reads sections[0] to sections[6], so MenuSection must declare at least seven
        // constants, or an ArrayIndexOutOfBoundsException is thrown.
        ArrayList arrayList = new ArrayList(7);
        for (int i2 = 0; i2 < 7; i2++) {
            // The saved order string is split on underscores, and it is read again from Settings
            // for each of the seven sections.
            kotlin.Pair<String, Integer> pair = ViewBindingsKt.indexPair(sections[i2], StringsKt.split(Settings.INSTANCE.getDashboardOrder(), new String[]{"_"}, false, 0));
            // A section missing from the setting gets no entry, so the dashboard uses its default index.
            if (pair.getSecond() >= 0) arrayList.add(pair);
        }
        // MapsKt.toMap keeps the last pair when two pairs share a key.
        return MapsKt.toMap(arrayList);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DashboardState) {
                DashboardState dashboardState = (DashboardState) obj;
                // All ten fields take part in the comparison, with two nulls counting as equal.
                if (Intrinsics.areEqual(this.order, dashboardState.order) && Intrinsics.areEqual(this.dashboardTitle, dashboardState.dashboardTitle) && Intrinsics.areEqual(this.systemStatus, dashboardState.systemStatus) && Intrinsics.areEqual(this.storageInfo, dashboardState.storageInfo) && Intrinsics.areEqual(this.connectedUsers, dashboardState.connectedUsers) && Intrinsics.areEqual(this.packages, dashboardState.packages) && Intrinsics.areEqual(this.logs, dashboardState.logs) && Intrinsics.areEqual(this.tasks, dashboardState.tasks) && this.loading == dashboardState.loading && Intrinsics.areEqual(this.error, dashboardState.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Map<String, Integer> map = this.order;
        int i3 = 0;
        int hashCode = (map != null ? map.hashCode() : 0) * 31;
        String str = this.dashboardTitle;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        DsSystemStatus.Data data = this.systemStatus;
        int hashCode3 = (hashCode2 + (data != null ? data.hashCode() : 0)) * 31;
        DsStorageInfo.Data data2 = this.storageInfo;
        int hashCode4 = (hashCode3 + (data2 != null ? data2.hashCode() : 0)) * 31;
        DsCurrentConnection.Data data3 = this.connectedUsers;
        int hashCode5 = (hashCode4 + (data3 != null ? data3.hashCode() : 0)) * 31;
        DsPackages.Data data4 = this.packages;
        int hashCode6 = (hashCode5 + (data4 != null ? data4.hashCode() : 0)) * 31;
        DsLogs.Data data5 = this.logs;
        int hashCode7 = (hashCode6 + (data5 != null ? data5.hashCode() : 0)) * 31;
        DsTasks.Data data6 = this.tasks;
        int hashCode8 = (hashCode7 + (data6 != null ? data6.hashCode() : 0)) * 31;
        // loading adds 1 when true and 0 when false before the last multiply by 31, and each null
        // field adds 0.
        int i4 = this.loading ? 1 : 0;
        int i6 = (hashCode8 + i4) * 31;
        Event<Throwable> event = this.error;
        if (event != null) {
            i3 = event.hashCode();
        }
        return i6 + i3;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DashboardState(order=");
        sb.append(this.order);
        sb.append(", dashboardTitle=");
        sb.append(this.dashboardTitle);
        sb.append(", systemStatus=");
        sb.append(this.systemStatus);
        sb.append(", storageInfo=");
        sb.append(this.storageInfo);
        sb.append(", connectedUsers=");
        sb.append(this.connectedUsers);
        sb.append(", packages=");
        sb.append(this.packages);
        sb.append(", logs=");
        sb.append(this.logs);
        sb.append(", tasks=");
        sb.append(this.tasks);
        sb.append(", loading=");
        sb.append(this.loading);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(")");
        return sb.toString();
    }

    public DashboardState() {
        // Mask 1023 sets all ten bits, so the state starts with the order from defaultOrder,
        // loading false and every other field null.
        this(null, null, null, null, null, null, null, null, false, null, 1023);
    }

    public DashboardState(Map<String, Integer> map, String str, DsSystemStatus.Data data, DsStorageInfo.Data data2, DsCurrentConnection.Data data3, DsPackages.Data data4, DsLogs.Data data5, DsTasks.Data data6, boolean z, Event<? extends Throwable> event) {
        this.order = map;
        this.dashboardTitle = str;
        this.systemStatus = data;
        this.storageInfo = data2;
        this.connectedUsers = data3;
        this.packages = data4;
        this.logs = data5;
        this.tasks = data6;
        this.loading = z;
        // The cast from an Event of a Throwable subtype to Event<Throwable> is unchecked and only
        // widens the element type.
        this.error = (Event<Throwable>) event;
    }

    public DashboardState(Map map, String str, DsSystemStatus.Data data, DsStorageInfo.Data data2, DsCurrentConnection.Data data3, DsPackages.Data data4, DsLogs.Data data5, DsTasks.Data data6, boolean z, Event event, int i2) {
        // Bit 1 makes order come from defaultOrder and bit 256 makes loading false; the title,
        // data and error fields are set to null here.
        this((i2 & 1) != 0 ? defaultOrder() : null, null, null, null, null, null, null, null, (i2 & 256) != 0 ? false : z, null);
        // Unused default-argument bits
        int titleBit = i2 & 2;
        int systemStatusBit = i2 & 4;
        int storageInfoBit = i2 & 8;
        int connectedUsersBit = i2 & 16;
        int packagesBit = i2 & 32;
        int logsBit = i2 & 64;
        int tasksBit = i2 & 128;
        int errorBit = i2 & 512;
    }
}
