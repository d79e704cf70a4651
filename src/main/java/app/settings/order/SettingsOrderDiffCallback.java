/*
 * Diff rules for the order list: rows with equal titles count as the same item, and a row's
 * content is unchanged only when all its fields are equal.
 */
package app.settings.order;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsOrderDiffCallback extends DiffUtil.ItemCallback<DashboardSettingsItem> {
    @Override
    public boolean areContentsTheSame(DashboardSettingsItem item, DashboardSettingsItem item2) {
        return Intrinsics.areEqual(item, item2);
    }

    @Override
    public boolean areItemsTheSame(DashboardSettingsItem item, DashboardSettingsItem item2) {
        return Intrinsics.areEqual(item.title, item2.title);
    }
}
