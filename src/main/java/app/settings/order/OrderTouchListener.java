/*
 * Touch listener set on a row's drag handle; on a press it asks the adapter's onStartDrag callback
 * to begin dragging that row's view holder.
 */
package app.settings.order;

import android.view.MotionEvent;
import android.view.View;

import recycler.base.adapter.OrderViewHolder;

public final class OrderTouchListener implements View.OnTouchListener {
    public final OrderViewHolder viewHolder;
    public final SettingsOrderAdapter adapter;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // a press on the handle (ACTION_DOWN) starts dragging the row
        if (motionEvent.getActionMasked() == 0) {
            this.adapter.onStartDrag.invoke(this.viewHolder);
        }
        // Every touch on the handle is reported as consumed, so the event is not treated as
        // unhandled by the view.
        return true;
    }

    public OrderTouchListener(OrderViewHolder orderViewHolder, SettingsOrderAdapter settingsOrderAdapter, DashboardSettingsItem dashboardSettingsItem) {
        this.viewHolder = orderViewHolder;
        this.adapter = settingsOrderAdapter;
    }
}
