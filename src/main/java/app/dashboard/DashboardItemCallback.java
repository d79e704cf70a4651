/*
 * Tells the dashboard list's DiffUtil when two items stand for the same row and when that row's
 * shown data has changed. Identity is decided per item kind by the fields checked in
 * areItemsTheSame, and content by each item's own equals. Items of different kinds, or of a kind
 * not listed here, never match in either method, so DiffUtil treats them as a removal plus an
 * insertion.
 */
package app.dashboard;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;
import app.storage.StorageOverview;
import app.dashboard.user.ConnectedUser;
import app.packages.PackageItem;
import app.logs.LogEntry;
import app.task.list.Task;

public final class DashboardItemCallback extends DiffUtil.ItemCallback<DashboardItem> {
    // Compares the identifying fields of two items of the same kind
    @Override
    public boolean areItemsTheSame(DashboardItem obj, DashboardItem obj2) {
        DashboardItem dashboardItem = (DashboardItem) obj;
        DashboardItem dashboardItem2 = (DashboardItem) obj2;
        // CardAboveDashboardTitle matches by title and DashboardMoreCard by section. SystemHealth,
        // CpuRamDashboardPlaceholder, NetworkGraphDashboardPlaceholder and StorageOverview match
        // any other item of the same kind, so each of those kinds is handled as a single row.
        // ConnectedUser matches by name, PackageItem and Task by id, and LogEntry by who and
        // timestamp together. For example, two LogEntry values with the same who but different
        // timestamps count as different rows.
        return ((dashboardItem instanceof CardAboveDashboardTitle) && (dashboardItem2 instanceof CardAboveDashboardTitle) && Intrinsics.areEqual(((CardAboveDashboardTitle) dashboardItem).title, ((CardAboveDashboardTitle) dashboardItem2).title)) || ((dashboardItem instanceof DashboardMoreCard) && (dashboardItem2 instanceof DashboardMoreCard) && ((DashboardMoreCard) dashboardItem).where == ((DashboardMoreCard) dashboardItem2).where) || ((dashboardItem instanceof SystemHealth) && (dashboardItem2 instanceof SystemHealth)) || ((dashboardItem instanceof CpuRamDashboardPlaceholder) && (dashboardItem2 instanceof CpuRamDashboardPlaceholder)) || ((dashboardItem instanceof NetworkGraphDashboardPlaceholder) && (dashboardItem2 instanceof NetworkGraphDashboardPlaceholder)) || ((dashboardItem instanceof StorageOverview) && (dashboardItem2 instanceof StorageOverview)) || ((dashboardItem instanceof ConnectedUser) && (dashboardItem2 instanceof ConnectedUser) && Intrinsics.areEqual(((ConnectedUser) dashboardItem).name, ((ConnectedUser) dashboardItem2).name)) || ((dashboardItem instanceof PackageItem) && (dashboardItem2 instanceof PackageItem) && Intrinsics.areEqual(((PackageItem) dashboardItem).id, ((PackageItem) dashboardItem2).id)) || ((dashboardItem instanceof LogEntry) && (dashboardItem2 instanceof LogEntry) && Intrinsics.areEqual(((LogEntry) dashboardItem).who, ((LogEntry) dashboardItem2).who) && Intrinsics.areEqual(((LogEntry) dashboardItem).timestamp, ((LogEntry) dashboardItem2).timestamp)) || ((dashboardItem instanceof Task) && (dashboardItem2 instanceof Task) && Intrinsics.areEqual(((Task) dashboardItem).id, ((Task) dashboardItem2).id));
    }

    // Compares two whole items of the same kind
    @Override
    public boolean areContentsTheSame(DashboardItem obj, DashboardItem obj2) {
        DashboardItem dashboardItem = (DashboardItem) obj;
        DashboardItem dashboardItem2 = (DashboardItem) obj2;
        // Intrinsics.areEqual calls equals, so a matched row is reported as changed whenever any
        // field differs. For example, two SystemHealth items with different statusData are the
        // same row with changed content, so DiffUtil rebinds that row instead of replacing it.
        return ((dashboardItem instanceof CardAboveDashboardTitle) && (dashboardItem2 instanceof CardAboveDashboardTitle) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof DashboardMoreCard) && (dashboardItem2 instanceof DashboardMoreCard) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof SystemHealth) && (dashboardItem2 instanceof SystemHealth) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof CpuRamDashboardPlaceholder) && (dashboardItem2 instanceof CpuRamDashboardPlaceholder) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof NetworkGraphDashboardPlaceholder) && (dashboardItem2 instanceof NetworkGraphDashboardPlaceholder) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof StorageOverview) && (dashboardItem2 instanceof StorageOverview) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof ConnectedUser) && (dashboardItem2 instanceof ConnectedUser) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof PackageItem) && (dashboardItem2 instanceof PackageItem) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof LogEntry) && (dashboardItem2 instanceof LogEntry) && Intrinsics.areEqual(dashboardItem, dashboardItem2)) || ((dashboardItem instanceof Task) && (dashboardItem2 instanceof Task) && Intrinsics.areEqual(dashboardItem, dashboardItem2));
    }
}
