/*
 * On each tap sends a DashboardClick for the SYSTEM section to the adapter's onItemClick callback;
 * SystemHealthClickListener sends the same section.
 */
package app.dashboard;

import android.view.View;

public final class SystemClickListener implements View.OnClickListener {
    public final DashboardAdapter2 adapter;

    public SystemClickListener(DashboardAdapter2 dashboardAdapter, CpuRamDashboardPlaceholder cpuRamDashboardPlaceholder) {
        this.adapter = dashboardAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(new DashboardClick(MenuSection.SYSTEM));
    }
}
