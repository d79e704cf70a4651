/*
 * Tells DiffUtil how to diff a mixed list of log entries and title cards. Both methods cast their
 * arguments to DashboardItem, so any other object throws ClassCastException. A log entry compared
 * with a card is never the same item and never the same content.
 */
package app.logs;

import app.billing.core.CardAboveTitle;
import recycler.base.item.model.DashboardItem;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class LogsDiffCallback extends DiffUtil.ItemCallback<Object> {
// Compares whole items.
@Override
public boolean areContentsTheSame(Object first, Object second) {
DashboardItem oldItem = (DashboardItem) first;
DashboardItem newItem = (DashboardItem) second;
if ((oldItem instanceof LogEntry) && (newItem instanceof
LogEntry)) {
// Uses LogEntry.equals, so an entry whose text or status changed but whose author and timestamp
// did not is redrawn in place.
return Intrinsics.areEqual((LogEntry) oldItem, newItem);
}
if ((oldItem instanceof CardAboveTitle) && (newItem instanceof
CardAboveTitle)) {
return Intrinsics.areEqual((CardAboveTitle) oldItem, newItem);
}
return false;
}
// Log entries match by author and timestamp, cards by title.
@Override
public boolean areItemsTheSame(Object first, Object second) {
DashboardItem oldItem = (DashboardItem) first;
DashboardItem newItem = (DashboardItem) second;
if ((oldItem instanceof LogEntry) && (newItem instanceof
LogEntry)) {
// Two entries with a null author and a null timestamp count as the same item, because
// Intrinsics.areEqual treats two nulls as equal.
return Intrinsics.areEqual(((LogEntry) oldItem).who, ((LogEntry)
newItem).who) && Intrinsics.areEqual(((LogEntry) oldItem).timestamp,
((LogEntry) newItem).timestamp);
}
if ((oldItem instanceof CardAboveTitle) && (newItem instanceof
CardAboveTitle)) {
return Intrinsics.areEqual(((CardAboveTitle) oldItem).title,
((CardAboveTitle) newItem).title);
}
return false;
}
}
