/*
 * On each tap sends a DashboardClick for the NETWORK section to the adapter's onItemClick
 * callback; the section is fixed, so every network graph card leads to the same place.
 */
package app.dashboard;

import android.view.View;

public final class NetworkClickListener implements View.OnClickListener {
    public final DashboardAdapter2 adapter;

    public NetworkClickListener(DashboardAdapter2 dashboardAdapter, NetworkGraphDashboardPlaceholder networkGraphDashboardPlaceholder) {
        this.adapter = dashboardAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(new DashboardClick(MenuSection.NETWORK));
    }
}
