/*
 * On each tap sends a DashboardClick for the STORAGE section to the adapter's onItemClick
 * callback, whatever view was tapped.
 */
package app.dashboard;

import android.view.View;

public final class StorageClickListener implements View.OnClickListener {
    public final DashboardAdapter2 adapter;

    public StorageClickListener(DashboardAdapter2 dashboardAdapter) {
        this.adapter = dashboardAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(new DashboardClick(MenuSection.STORAGE));
    }
}
