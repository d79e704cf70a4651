package app.storage;

import app.billing.core.CardAboveTitle;
import app.billing.core.CardMiddleKeyValue;
import app.billing.core.EmptyCard;

/**
 * For a list of mixed row types, decides which rows are the same item and whether their contents
 * changed.
 */
public final class StorageDiffCallback extends f.v.b.n_2.d_2 {
  // Items match when they are of the same type and fully equal.
  @Override
  public boolean a(Object oldItem, Object newItem) {
    // Every item must implement j.a.a.a.a, or this cast throws ClassCastException. Types not
    // listed below never match and are treated as different items.
    j.a.a.a.a oldEntry = (j.a.a.a.a)oldItem;
    j.a.a.a.a newEntry = (j.a.a.a.a)newItem;
    // Once matched, the types compared here by type only are always reported as unchanged.
    return oldEntry instanceof ExternalDevice && newEntry instanceof ExternalDevice && m.w.c.j_2.a((ExternalDevice) oldEntry, newEntry)
        || oldEntry instanceof CardAboveTitle && newEntry instanceof CardAboveTitle && m.w.c.j_2.a((CardAboveTitle) oldEntry, newEntry)
        || oldEntry instanceof CardMiddleKeyValue && newEntry instanceof CardMiddleKeyValue && m.w.c.j_2.a((CardMiddleKeyValue) oldEntry, newEntry)
        || oldEntry instanceof PlaceholderItem && newEntry instanceof PlaceholderItem
        || oldEntry instanceof BlankItem && newEntry instanceof BlankItem
        || oldEntry instanceof EmptyCard && newEntry instanceof EmptyCard
        || oldEntry instanceof StorageOverview && newEntry instanceof StorageOverview
        || oldEntry instanceof StorageVolume && newEntry instanceof StorageVolume && m.w.c.j_2.a((StorageVolume) oldEntry, newEntry)
        || oldEntry instanceof StorageHardDisk && newEntry instanceof StorageHardDisk && m.w.c.j_2.a((StorageHardDisk) oldEntry, newEntry);
  }

  // Items match when they are of the same type and share their identifying value.
  @Override
  public boolean b(Object oldItem, Object newItem) {
    j.a.a.a.a oldEntry = (j.a.a.a.a)oldItem;
    j.a.a.a.a newEntry = (j.a.a.a.a)newItem;
    // The keys are id, title, key, name and diskNo. The field-less types and StorageOverview match
    // by type alone, so any two of the same type count as the same item.
    return oldEntry instanceof ExternalDevice && newEntry instanceof ExternalDevice
        && m.w.c.j_2.a(((ExternalDevice) oldEntry).id, ((ExternalDevice) newEntry).id)
        || oldEntry instanceof CardAboveTitle && newEntry instanceof CardAboveTitle
        && m.w.c.j_2.a(((CardAboveTitle) oldEntry).title, ((CardAboveTitle) newEntry).title)
        || oldEntry instanceof CardMiddleKeyValue && newEntry instanceof CardMiddleKeyValue
        && m.w.c.j_2.a(((CardMiddleKeyValue) oldEntry).key, ((CardMiddleKeyValue) newEntry).key)
        || oldEntry instanceof PlaceholderItem && newEntry instanceof PlaceholderItem
        || oldEntry instanceof BlankItem && newEntry instanceof BlankItem
        || oldEntry instanceof EmptyCard && newEntry instanceof EmptyCard
        || oldEntry instanceof StorageOverview && newEntry instanceof StorageOverview
        || oldEntry instanceof StorageVolume && newEntry instanceof StorageVolume
        && m.w.c.j_2.a(((StorageVolume) oldEntry).name, ((StorageVolume) newEntry).name)
        || oldEntry instanceof StorageHardDisk && newEntry instanceof StorageHardDisk
        && m.w.c.j_2.a(((StorageHardDisk) oldEntry).diskNo, ((StorageHardDisk) newEntry).diskNo);
  }
}
