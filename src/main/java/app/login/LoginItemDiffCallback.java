/*
 * Tells DiffUtil how to match and compare DrawerServerDevice and DrawerTitle rows between two list
 * snapshots. Identity uses serverId or title, and contents use full equality. Items of different
 * types, or of any other DashboardItem type, never match, so DiffUtil treats them as removed and
 * inserted.
 */
package app.login;

import androidx.recyclerview.widget.DiffUtil;
import recycler.base.item.model.DashboardItem;
import kotlin.jvm.internal.Intrinsics;

public final class LoginItemDiffCallback extends DiffUtil.ItemCallback {
    // Same content: equal items of the same type
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        DashboardItem oldItem = (DashboardItem) obj;
        DashboardItem newItem = (DashboardItem) obj2;
        // DiffUtil asks this only for items already matched, so e.g. a device whose active flag
        // flipped is the same item with changed contents and gets rebound rather than replaced.
        return oldItem instanceof DrawerServerDevice && newItem instanceof DrawerServerDevice && Intrinsics.areEqual((DrawerServerDevice) oldItem, newItem)
                || oldItem instanceof DrawerTitle && newItem instanceof DrawerTitle && Intrinsics.areEqual((DrawerTitle) oldItem, newItem);
    }

    // Same item: equal keys of the same type
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        DashboardItem oldItem = (DashboardItem) obj;
        DashboardItem newItem = (DashboardItem) obj2;
        return oldItem instanceof DrawerServerDevice && newItem instanceof DrawerServerDevice && Intrinsics.areEqual(((DrawerServerDevice) oldItem).serverId, ((DrawerServerDevice) newItem).serverId)
                || oldItem instanceof DrawerTitle && newItem instanceof DrawerTitle && Intrinsics.areEqual(((DrawerTitle) oldItem).title, ((DrawerTitle) newItem).title);
    }
}
