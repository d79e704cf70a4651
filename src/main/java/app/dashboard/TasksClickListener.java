/*
 * On each tap sends a DashboardClick for the TASKS section to the adapter's onItemClick callback,
 * whatever view was tapped.
 */
package app.dashboard;

import android.view.View;

public final class TasksClickListener implements View.OnClickListener {
    public final DashboardAdapter2 adapter;

    public TasksClickListener(DashboardAdapter2 dashboardAdapter) {
        this.adapter = dashboardAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(new DashboardClick(MenuSection.TASKS));
    }
}
