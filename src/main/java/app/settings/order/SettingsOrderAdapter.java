/*
 * Recycler adapter for reordering dashboard sections. Each bound row shows a
 * DashboardSettingsItem's title with its icon at the start and wires its drag handle to an
 * OrderTouchListener, which calls onStartDrag. Rows are diffed with SettingsOrderDiffCallback, and
 * when the current list changes the new list is passed to onOrderChanged.
 */
package app.settings.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.util.ViewBindingsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.viewholder.BaseDashboardAdapter;
import recycler.base.adapter.OrderViewHolder;
import recycler.base.item.model.DashboardItem;

import sk.ixbevel.dsmanager.R;

public final class SettingsOrderAdapter extends BaseDashboardAdapter {
	public final Context context;
	public final Function1<OrderViewHolder, Unit> onStartDrag;
	public final Function1<List<DashboardSettingsItem>, Unit> onOrderChanged;

	public SettingsOrderAdapter(Context context, Function1<? super OrderViewHolder, Unit> onStartDrag, Function1<? super List<DashboardSettingsItem>, Unit> onOrderChanged) {
		super(context, ViewBindingsKt.toDifferConfig(new SettingsOrderDiffCallback()));
		this.context = context;
		this.onStartDrag = (Function1<OrderViewHolder, Unit>) onStartDrag;
		this.onOrderChanged = (Function1<List<DashboardSettingsItem>, Unit>) (Function1) onOrderChanged;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new OrderViewHolder(inflate(R.layout.item_settings_order, parent));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		OrderViewHolder viewHolder = (OrderViewHolder) holder;
		// The current list must hold only DashboardSettingsItem entries, or this cast fails.
		DashboardSettingsItem item = (DashboardSettingsItem) getCurrentList().get(position);

		viewHolder.titleView.setText(item.title);
		Drawable d = AppCompatResources.getDrawable(context, item.drawableRes);
		// If the resource yields no drawable, the icon step is skipped and only the title is set.
		if (d != null) {
			viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
		}
		// A new listener is set on every bind, replacing the one left from the holder's previous
		// item.
		viewHolder.dragHandle.setOnTouchListener(new OrderTouchListener(viewHolder, this, item));
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		((OrderViewHolder) holder).unbind();
	}

	@Override
	public void onCurrentListChanged(List list, List list2) {
		// Only the new list is forwarded; the previous list is ignored.
		onOrderChanged.invoke(list2);
	}
}
