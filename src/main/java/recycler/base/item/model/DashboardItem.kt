package recycler.base.item.model

/**
 * Marker for every row that a [app.ui.viewholder.BaseDashboardAdapter] lists.
 */
interface DashboardItem
