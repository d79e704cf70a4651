/*
 * Tells DiffUtil how to match and compare the four row types LoginServerDevice, LoginAction,
 * LoginLogo and CardAboveTitle. Each type has its own key: serverId, title, logoId and title, and
 * contents use each type's equals. Any other item type, or a pair of different types, never
 * matches, so such rows are always treated as removed and re-inserted.
 */
package app.login;

import app.billing.core.CardAboveTitle;
import androidx.recyclerview.widget.DiffUtil;
import recycler.base.item.model.DashboardItem;
import kotlin.jvm.internal.Intrinsics;

public final class LoginItemsDiffCallback extends DiffUtil.ItemCallback {
    // Same content: equal items of the same type
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        DashboardItem oldItem = (DashboardItem) obj;
        DashboardItem newItem = (DashboardItem) obj2;
        // A device with the same serverId but a new host or userName stays the same row and is
        // reported as changed, since its equals compares all four fields.
        return oldItem instanceof LoginServerDevice && newItem instanceof LoginServerDevice && Intrinsics.areEqual((LoginServerDevice) oldItem, newItem)
                || oldItem instanceof LoginAction && newItem instanceof LoginAction && Intrinsics.areEqual((LoginAction) oldItem, newItem)
                || oldItem instanceof LoginLogo && newItem instanceof LoginLogo && Intrinsics.areEqual((LoginLogo) oldItem, newItem)
                || oldItem instanceof CardAboveTitle && newItem instanceof CardAboveTitle && Intrinsics.areEqual((CardAboveTitle) oldItem, newItem);
    }

    // Same item: equal keys of the same type
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        DashboardItem oldItem = (DashboardItem) obj;
        DashboardItem newItem = (DashboardItem) obj2;
        // CardAboveTitle is keyed by its title field, so a change to that title makes DiffUtil
        // drop the old card and insert a new one.
        return oldItem instanceof LoginServerDevice && newItem instanceof LoginServerDevice && Intrinsics.areEqual(((LoginServerDevice) oldItem).serverId, ((LoginServerDevice) newItem).serverId)
                || oldItem instanceof LoginAction && newItem instanceof LoginAction && Intrinsics.areEqual(((LoginAction) oldItem).title, ((LoginAction) newItem).title)
                || oldItem instanceof LoginLogo && newItem instanceof LoginLogo && Intrinsics.areEqual(((LoginLogo) oldItem).logoId, ((LoginLogo) newItem).logoId)
                || oldItem instanceof CardAboveTitle && newItem instanceof CardAboveTitle
                && Intrinsics.areEqual(((CardAboveTitle) oldItem).title, ((CardAboveTitle) newItem).title);
    }
}
