package app.dashboard;

import android.content.Context;
import app.billing.util.ViewBindingsKt;

public final class DashboardAdapter2 extends DashboardAdapter {
    public final Context context;
    public final m.w.b.l_2<DashboardClick, m.q_2> onItemClick;

    public DashboardAdapter2(Context context, m.w.b.l_2<? super DashboardClick, m.q_2> lVar) {
        // The paged list is built with DashboardItemCallback, so item identity and content checks
        // follow that callback's rules.
        super(context, ViewBindingsKt.buildPagedList(new DashboardItemCallback()));
        this.context = context;
        // Unchecked cast narrowing the wildcard. It holds because the listeners only ever pass
        // DashboardClick values.
        this.onItemClick = (m.w.b.l_2<DashboardClick, m.q_2>) lVar;
    }
}
