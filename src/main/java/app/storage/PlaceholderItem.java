package app.storage;

/**
 * Has no fields, so StorageDiffCallback treats any two instances as the same, unchanged item.
 */
public final class PlaceholderItem implements j.a.a.a.a {
}
