/*
 * Turns a tap on a card into a DashboardClick for that card's section and hands it to the
 * adapter's onItemClick callback.
 */
package app.dashboard;

import android.view.View;

public final class DashboardMoreClickListener implements View.OnClickListener {
    public final DashboardAdapter2 adapter;
    public final DashboardMoreCard card;

    public DashboardMoreClickListener(DashboardAdapter2 dashboardAdapter, DashboardMoreCard dashboardMoreCard) {
        this.adapter = dashboardAdapter;
        this.card = dashboardMoreCard;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(new DashboardClick(this.card.where));
    }
}
