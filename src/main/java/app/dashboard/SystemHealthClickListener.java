/*
 * On each tap sends a DashboardClick for the SYSTEM section to the adapter's onItemClick callback,
 * the same target that SystemClickListener uses.
 */
package app.dashboard;

import android.view.View;

public final class SystemHealthClickListener implements View.OnClickListener {
    public final DashboardAdapter2 adapter;

    public SystemHealthClickListener(DashboardAdapter2 dashboardAdapter, SystemHealth systemHealth) {
        this.adapter = dashboardAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(new DashboardClick(MenuSection.SYSTEM));
    }
}
