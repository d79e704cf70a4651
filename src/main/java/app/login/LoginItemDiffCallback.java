package app.login;

import f.v.b.n_2.d_2;
import j.a.a.a.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rules for drawer rows, which are DrawerServerDevice and DrawerTitle. Any other type, or a
 * pair of different types, never counts as the same item or the same content.
 */
public final class LoginItemDiffCallback extends d_2 {
    // Same content: equal items of the same type
    @Override
    public boolean a(Object obj, Object obj2) {
        a oldItem = (a) obj;
        a newItem = (a) obj2;
        return oldItem instanceof DrawerServerDevice && newItem instanceof DrawerServerDevice && Intrinsics.areEqual((DrawerServerDevice) oldItem, newItem)
                || oldItem instanceof DrawerTitle && newItem instanceof DrawerTitle && Intrinsics.areEqual((DrawerTitle) oldItem, newItem);
    }

    // Same item: equal keys of the same type
    @Override
    public boolean b(Object obj, Object obj2) {
        a oldItem = (a) obj;
        a newItem = (a) obj2;
        // A device whose active flag flips keeps its serverId, so it is matched as the same row
        // with changed content.
        return oldItem instanceof DrawerServerDevice && newItem instanceof DrawerServerDevice && Intrinsics.areEqual(((DrawerServerDevice) oldItem).serverId, ((DrawerServerDevice) newItem).serverId)
                || oldItem instanceof DrawerTitle && newItem instanceof DrawerTitle && Intrinsics.areEqual(((DrawerTitle) oldItem).title, ((DrawerTitle) newItem).title);
    }
}
