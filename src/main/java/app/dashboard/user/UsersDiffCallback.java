/*
 * Tells the list differ when two items are the same row and when that row's shown content is
 * unchanged. It covers connected users, users and title cards, and items of different kinds never
 * match.
 */
package app.dashboard.user;

import app.billing.core.CardAboveTitle;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;
import recycler.base.item.model.DashboardItem;

public final class UsersDiffCallback extends DiffUtil.ItemCallback<DashboardItem> {
    @Override // f.v.b.n_2.d_2
    public boolean areContentsTheSame(DashboardItem dashboardItem, DashboardItem dashboardItem2) {
        // Contents match only when both items are the same kind and equal by equals.
        // Intrinsics.areEqual treats two nulls as equal.
        return ((dashboardItem instanceof ConnectedUser) && (dashboardItem2 instanceof ConnectedUser) && Intrinsics.areEqual((ConnectedUser) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof User) && (dashboardItem2 instanceof User) && Intrinsics.areEqual((User) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof CardAboveTitle) && (dashboardItem2 instanceof CardAboveTitle) && Intrinsics.areEqual((CardAboveTitle) dashboardItem, dashboardItem2));
    }

    @Override // f.v.b.n_2.d_2
    public boolean areItemsTheSame(DashboardItem dashboardItem, DashboardItem dashboardItem2) {
        // Rows are identified by name for both user kinds and by title for cards. Two connections
        // with the same name count as one row, so the differ compares their contents instead. Two
        // nameless users also match.
        return ((dashboardItem instanceof ConnectedUser) && (dashboardItem2 instanceof ConnectedUser) && Intrinsics.areEqual(((ConnectedUser) dashboardItem).name, ((ConnectedUser) dashboardItem2).name)) || ((dashboardItem instanceof User) && (dashboardItem2 instanceof User) && Intrinsics.areEqual(((User) dashboardItem).name, ((User) dashboardItem2).name)) || ((dashboardItem instanceof CardAboveTitle) && (dashboardItem2 instanceof CardAboveTitle) && Intrinsics.areEqual(((CardAboveTitle) dashboardItem).title, ((CardAboveTitle) dashboardItem2).title));
    }
}
