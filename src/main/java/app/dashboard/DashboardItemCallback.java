package app.dashboard;

import app.storage.StorageOverview;
import app.dashboard.user.ConnectedUser;
import app.packages.PackageItem;
import app.logs.LogEntry;
import app.task.list.Task;

public final class DashboardItemCallback extends f.v.b.n_2.d_2 {
    // Compares the identifying fields of two items of the same kind
    @Override
    public boolean b(Object obj, Object obj2) {
        // Both arguments must be dashboard items. Any other object throws ClassCastException on
        // this cast.
        j.a.a.a.a dashboardItem = (j.a.a.a.a) obj;
        j.a.a.a.a dashboardItem2 = (j.a.a.a.a) obj2;
        // Items of different kinds never match, and a kind not listed here never matches even
        // itself. Title cards match by title alone, so an icon change keeps their identity. More
        // cards compare sections with ==. Health, CPU/RAM, network graph and storage cards match
        // any other card of the same class. Users, packages and tasks match by key, and log
        // entries need both keys to match.
        return ((dashboardItem instanceof CardAboveDashboardTitle) && (dashboardItem2 instanceof CardAboveDashboardTitle) && m.w.c.j_2.a(((CardAboveDashboardTitle) dashboardItem).title, ((CardAboveDashboardTitle) dashboardItem2).title)) || ((dashboardItem instanceof DashboardMoreCard) && (dashboardItem2 instanceof DashboardMoreCard) && ((DashboardMoreCard) dashboardItem).where == ((DashboardMoreCard) dashboardItem2).where) || ((dashboardItem instanceof SystemHealth) && (dashboardItem2 instanceof SystemHealth)) || ((dashboardItem instanceof CpuRamDashboardPlaceholder) && (dashboardItem2 instanceof CpuRamDashboardPlaceholder)) || ((dashboardItem instanceof NetworkGraphDashboardPlaceholder) && (dashboardItem2 instanceof NetworkGraphDashboardPlaceholder)) || ((dashboardItem instanceof StorageOverview) && (dashboardItem2 instanceof StorageOverview)) || ((dashboardItem instanceof ConnectedUser) && (dashboardItem2 instanceof ConnectedUser) && m.w.c.j_2.a(((ConnectedUser) dashboardItem).key, ((ConnectedUser) dashboardItem2).key)) || ((dashboardItem instanceof PackageItem) && (dashboardItem2 instanceof PackageItem) && m.w.c.j_2.a(((PackageItem) dashboardItem).key, ((PackageItem) dashboardItem2).key)) || ((dashboardItem instanceof LogEntry) && (dashboardItem2 instanceof LogEntry) && m.w.c.j_2.a(((LogEntry) dashboardItem).primaryKey, ((LogEntry) dashboardItem2).primaryKey) && m.w.c.j_2.a(((LogEntry) dashboardItem).secondaryKey, ((LogEntry) dashboardItem2).secondaryKey)) || ((dashboardItem instanceof Task) && (dashboardItem2 instanceof Task) && m.w.c.j_2.a(((Task) dashboardItem).key, ((Task) dashboardItem2).key));
    }

    // Compares two whole items of the same kind
    @Override
    public boolean a(Object obj, Object obj2) {
        // Both arguments must be dashboard items, or the cast throws ClassCastException.
        j.a.a.a.a dashboardItem = (j.a.a.a.a) obj;
        j.a.a.a.a dashboardItem2 = (j.a.a.a.a) obj2;
        // Content is compared on the whole object, so any field change marks the item changed even
        // when b matched it. A title card whose icon changes is one example. Kinds not listed
        // always return false.
        return ((dashboardItem instanceof CardAboveDashboardTitle) && (dashboardItem2 instanceof CardAboveDashboardTitle) && m.w.c.j_2.a((CardAboveDashboardTitle) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof DashboardMoreCard) && (dashboardItem2 instanceof DashboardMoreCard) && m.w.c.j_2.a((DashboardMoreCard) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof SystemHealth) && (dashboardItem2 instanceof SystemHealth) && m.w.c.j_2.a((SystemHealth) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof CpuRamDashboardPlaceholder) && (dashboardItem2 instanceof CpuRamDashboardPlaceholder) && m.w.c.j_2.a((CpuRamDashboardPlaceholder) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof NetworkGraphDashboardPlaceholder) && (dashboardItem2 instanceof NetworkGraphDashboardPlaceholder) && m.w.c.j_2.a((NetworkGraphDashboardPlaceholder) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof StorageOverview) && (dashboardItem2 instanceof StorageOverview) && m.w.c.j_2.a((StorageOverview) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof ConnectedUser) && (dashboardItem2 instanceof ConnectedUser) && m.w.c.j_2.a((ConnectedUser) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof PackageItem) && (dashboardItem2 instanceof PackageItem) && m.w.c.j_2.a((PackageItem) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof LogEntry) && (dashboardItem2 instanceof LogEntry) && m.w.c.j_2.a((LogEntry) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof Task) && (dashboardItem2 instanceof Task) && m.w.c.j_2.a((Task) dashboardItem, dashboardItem2));
    }
}
