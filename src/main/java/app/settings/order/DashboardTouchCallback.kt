/*
 * Drag-to-reorder callback for the dashboard settings list: each move swaps two items in the
 * adapter's list, and when the drag ends the owner's savedOrder is written to
 * Settings.dashboardOrder.
 */
package app.settings.order

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import sk.ixbevel.dsmanager.abs.Settings
import sk.ixbevel.dsmanager.screens.dashboard_settings.DashboardSettingsFragment as SettingsOrderOwner
import app.settings.order.SettingsOrderAdapter as DashboardSettingsAdapter

class DashboardTouchCallback(
  val owner: SettingsOrderOwner,
  dragDirs: Int,
  swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(
  dragDirs,
  swipeDirs
) {

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder
  ): Boolean {
    val adapter = recyclerView.adapter as DashboardSettingsAdapter
    // adapterPosition can be NO_POSITION (-1) while the list changes, so both positions are
    // checked against the list's indices before swapping.
    var fromPosition = viewHolder.adapterPosition
    var toPosition = target.adapterPosition
    if (fromPosition in adapter.currentList.indices &&
      toPosition in adapter.currentList.indices
    ) {
      // Swaps rather than shifts: dragging from 1 to 2 in [A,B,C] gives [A,C,B], which matches a
      // move for one step at a time.
      val list = adapter.currentList.toMutableList()
      val old = list[fromPosition]
      val new = list[toPosition]
      list[fromPosition] = new
      list[toPosition] = old
      adapter.submitList(list)
    }
    return true
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
  }

  override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
      viewHolder.itemView?.isPressed = true
    }

    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
      // The idle state follows a finished gesture, so the order is persisted once then rather than
      // on every move.
      Settings.dashboardOrder = owner.savedOrder
    }
  }

  override fun clearView(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder
  ) {
    super.clearView(recyclerView, viewHolder)
    viewHolder.itemView.isPressed = false
  }
}
