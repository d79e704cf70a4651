/*
 * On each tap sends a DashboardClick for the LOGS section to the adapter's onItemClick callback,
 * whatever view was tapped.
 */
package app.dashboard;

import android.view.View;

public final class LogsClickListener implements View.OnClickListener {
    public final DashboardAdapter2 adapter;

    public LogsClickListener(DashboardAdapter2 dashboardAdapter) {
        this.adapter = dashboardAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(new DashboardClick(MenuSection.LOGS));
    }
}
