package app.dashboard.user;

import app.billing.core.CardAboveTitle;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemDiffCallback extends f.v.b.n_2.d_2 {
    @Override // f.v.b.n_2.d_2
    public boolean a(Object obj, Object obj2) {
        j.a.a.a.a dashboardItem = (j.a.a.a.a) obj;
        j.a.a.a.a dashboardItem2 = (j.a.a.a.a) obj2;
        return ((dashboardItem instanceof ConnectedUser) && (dashboardItem2 instanceof ConnectedUser) && Intrinsics.areEqual((ConnectedUser) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof User) && (dashboardItem2 instanceof User) && Intrinsics.areEqual((User) dashboardItem, dashboardItem2)) || ((dashboardItem instanceof CardAboveTitle) && (dashboardItem2 instanceof CardAboveTitle) && Intrinsics.areEqual((CardAboveTitle) dashboardItem, dashboardItem2));
    }

    @Override // f.v.b.n_2.d_2
    public boolean b(Object obj, Object obj2) {
        j.a.a.a.a dashboardItem = (j.a.a.a.a) obj;
        j.a.a.a.a dashboardItem2 = (j.a.a.a.a) obj2;
        return ((dashboardItem instanceof ConnectedUser) && (dashboardItem2 instanceof ConnectedUser) && Intrinsics.areEqual(((ConnectedUser) dashboardItem).name, ((ConnectedUser) dashboardItem2).name)) || ((dashboardItem instanceof User) && (dashboardItem2 instanceof User) && Intrinsics.areEqual(((User) dashboardItem).name, ((User) dashboardItem2).name)) || ((dashboardItem instanceof CardAboveTitle) && (dashboardItem2 instanceof CardAboveTitle) && Intrinsics.areEqual(((CardAboveTitle) dashboardItem).title, ((CardAboveTitle) dashboardItem2).title));
    }
}
