/*
 * On each tap sends a DashboardClick for the USERS section to the adapter's onItemClick callback,
 * whatever view was tapped.
 */
package app.dashboard;

import android.view.View;

public final class UsersClickListener implements View.OnClickListener {
    public final DashboardAdapter2 adapter;

    public UsersClickListener(DashboardAdapter2 dashboardAdapter) {
        this.adapter = dashboardAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(new DashboardClick(MenuSection.USERS));
    }
}
