/*
 * Builds the dashboard adapter on a differ set up with DashboardItemCallback and keeps the click
 * callback that the click listeners invoke.
 */
package app.dashboard;

import android.content.Context;
import app.billing.util.ViewBindingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardAdapter2 extends DashboardAdapter {
    public final Context context;
    public final Function1<DashboardClick, Unit> onItemClick;

    public DashboardAdapter2(Context context, Function1<? super DashboardClick, Unit> onItemClick) {
        super(context, ViewBindingsKt.toDifferConfig(new DashboardItemCallback()));
        this.context = context;
        // The cast is unchecked, but a function that accepts a supertype of DashboardClick can
        // always take a DashboardClick.
        this.onItemClick = (Function1<DashboardClick, Unit>) onItemClick;
    }
}
