/*
 * Row model for the dashboard-order settings list: an icon resource id, a title and the menu
 * section the row stands for. Equality compares all three fields, while SettingsOrderDiffCallback
 * identifies rows by title alone.
 */
package app.settings.order;

import app.dashboard.MenuSection;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

public final class DashboardSettingsItem implements DashboardItem {

    public final int drawableRes;
    public final String title;
    public final MenuSection dashboardItem;

    public DashboardSettingsItem(int drawableRes, String title, MenuSection dashboardItem) {
        this.drawableRes = drawableRes;
        this.title = title;
        this.dashboardItem = dashboardItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DashboardSettingsItem)) return false;
        DashboardSettingsItem item = (DashboardSettingsItem) other;
        return drawableRes == item.drawableRes
                && Intrinsics.areEqual(title, item.title)
                && Intrinsics.areEqual(dashboardItem, item.dashboardItem);
    }

    @Override
    public int hashCode() {
        // Starts from the resource id itself; for example id 5 with null title and null section
        // gives 5 * 31 * 31 = 4805.
        int result = drawableRes;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (dashboardItem != null ? dashboardItem.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DashboardSettingsItem(drawableRes=" + drawableRes
                + ", title=" + title
                + ", dashboardItem=" + dashboardItem + ")";
    }
}
