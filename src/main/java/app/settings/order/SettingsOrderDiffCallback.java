package app.settings.order;

import f.v.b.n_2;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsOrderDiffCallback extends n_2.d_2<DashboardSettingsItem> {
    @Override
    public boolean a(DashboardSettingsItem item, DashboardSettingsItem item2) {
        // Rows compare equal here only when every field matches.
        return Intrinsics.areEqual(item, item2);
    }

    @Override
    public boolean b(DashboardSettingsItem item, DashboardSettingsItem item2) {
        // Only titles are compared, so two items with the same title count as the same row even if
        // their icon or section differs.
        return Intrinsics.areEqual(item.title, item2.title);
    }
}
