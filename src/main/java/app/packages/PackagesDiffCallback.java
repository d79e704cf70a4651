/*
 * Tells DiffUtil how to diff a mixed list of packages and title cards. Arguments are cast to
 * DashboardItem, so any other type throws ClassCastException. A package compared with a card is
 * never the same item and never the same content.
 */
package app.packages;

import app.billing.core.CardAboveTitle;
import recycler.base.item.model.DashboardItem;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PackagesDiffCallback extends DiffUtil.ItemCallback<Object> {
// Compares whole items.
@Override
public boolean areContentsTheSame(Object first, Object second) {
DashboardItem oldItem = (DashboardItem) first;
DashboardItem newItem = (DashboardItem) second;
if (oldItem instanceof PackageItem && newItem instanceof
PackageItem) {
// Falls through to PackageItem.equals, which compares all six fields.
return Intrinsics.areEqual(oldItem, newItem);
} else if (oldItem instanceof CardAboveTitle && newItem instanceof
CardAboveTitle) {
return Intrinsics.areEqual(oldItem, newItem);
} else {
return false;
}
}
// Packages match by id, cards by title.
@Override
public boolean areItemsTheSame(Object first, Object second) {
DashboardItem oldItem = (DashboardItem) first;
DashboardItem newItem = (DashboardItem) second;
if (oldItem instanceof PackageItem && newItem instanceof
PackageItem) {
// Packages with null ids all count as the same item, since two nulls compare equal.
return Intrinsics.areEqual(((PackageItem)oldItem).id, ((PackageItem)
newItem).id);
} else if (oldItem instanceof CardAboveTitle && newItem instanceof
CardAboveTitle) {
return Intrinsics.areEqual(((CardAboveTitle)oldItem).title,
((CardAboveTitle)newItem).title);
} else {
return false;
}
}
}
