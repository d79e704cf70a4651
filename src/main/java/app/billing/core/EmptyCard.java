/*
 * Dashboard item with no data; equality stays Object's identity comparison.
 */
package app.billing.core;

import recycler.base.item.model.DashboardItem;

public final class EmptyCard implements DashboardItem {
}
