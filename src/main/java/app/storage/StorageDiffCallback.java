/*
 * Decides, for list diffing, whether two dashboard entries are the same item and whether its
 * contents changed. Both checks require the two entries to have the same concrete type, so entries
 * of different types never match. areItemsTheSame compares one identifying field per type: device
 * id, card title or key, volume name or disk number. areContentsTheSame relies on each type's full
 * equals. Types without fields match on type alone in both checks.
 */
package app.storage;

import app.billing.core.CardAboveTitle;
import app.billing.core.CardMiddleKeyValue;
import app.billing.core.EmptyCard;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;
import recycler.base.item.model.DashboardItem;

public final class StorageDiffCallback extends DiffUtil.ItemCallback<Object> {
  // Items match when they are of the same type and fully equal.
  @Override
  public boolean areContentsTheSame(Object oldItem, Object newItem) {
    // Both arguments must be DashboardItem, or the cast throws ClassCastException.
    DashboardItem oldEntry = (DashboardItem)oldItem;
    DashboardItem newEntry = (DashboardItem)newItem;
    // A device with the same id but a new status passes areItemsTheSame yet fails here, so
    // DiffUtil reports a change to the existing row instead of a removal and insertion.
    return oldEntry instanceof ExternalDevice && newEntry instanceof ExternalDevice && Intrinsics.areEqual((ExternalDevice) oldEntry, newEntry)
        || oldEntry instanceof CardAboveTitle && newEntry instanceof CardAboveTitle && Intrinsics.areEqual((CardAboveTitle) oldEntry, newEntry)
        || oldEntry instanceof CardMiddleKeyValue && newEntry instanceof CardMiddleKeyValue && Intrinsics.areEqual((CardMiddleKeyValue) oldEntry, newEntry)
        || oldEntry instanceof PlaceholderItem && newEntry instanceof PlaceholderItem
        || oldEntry instanceof BlankItem && newEntry instanceof BlankItem
        || oldEntry instanceof EmptyCard && newEntry instanceof EmptyCard
        || oldEntry instanceof StorageOverview && newEntry instanceof StorageOverview && Intrinsics.areEqual((StorageOverview) oldEntry, newEntry)
        || oldEntry instanceof StorageVolume && newEntry instanceof StorageVolume && Intrinsics.areEqual((StorageVolume) oldEntry, newEntry)
        || oldEntry instanceof StorageHardDisk && newEntry instanceof StorageHardDisk && Intrinsics.areEqual((StorageHardDisk) oldEntry, newEntry);
  }

  // Items match when they are of the same type and share their identifying value.
  @Override
  public boolean areItemsTheSame(Object oldItem, Object newItem) {
    DashboardItem oldEntry = (DashboardItem)oldItem;
    DashboardItem newEntry = (DashboardItem)newItem;
    // No field of StorageOverview is compared, so any two overviews count as the same item and
    // only areContentsTheSame tells their volume lists apart.
    return oldEntry instanceof ExternalDevice && newEntry instanceof ExternalDevice
        && Intrinsics.areEqual(((ExternalDevice) oldEntry).id, ((ExternalDevice) newEntry).id)
        || oldEntry instanceof CardAboveTitle && newEntry instanceof CardAboveTitle
        && Intrinsics.areEqual(((CardAboveTitle) oldEntry).title, ((CardAboveTitle) newEntry).title)
        || oldEntry instanceof CardMiddleKeyValue && newEntry instanceof CardMiddleKeyValue
        && Intrinsics.areEqual(((CardMiddleKeyValue) oldEntry).key, ((CardMiddleKeyValue) newEntry).key)
        || oldEntry instanceof PlaceholderItem && newEntry instanceof PlaceholderItem
        || oldEntry instanceof BlankItem && newEntry instanceof BlankItem
        || oldEntry instanceof EmptyCard && newEntry instanceof EmptyCard
        || oldEntry instanceof StorageOverview && newEntry instanceof StorageOverview
        || oldEntry instanceof StorageVolume && newEntry instanceof StorageVolume
        && Intrinsics.areEqual(((StorageVolume) oldEntry).name, ((StorageVolume) newEntry).name)
        || oldEntry instanceof StorageHardDisk && newEntry instanceof StorageHardDisk
        && Intrinsics.areEqual(((StorageHardDisk) oldEntry).diskNo, ((StorageHardDisk) newEntry).diskNo);
  }
}
