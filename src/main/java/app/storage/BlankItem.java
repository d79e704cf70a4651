/*
 * Field-less dashboard entry that the diff callback matches by type alone.
 */
package app.storage;

import recycler.base.item.model.DashboardItem;

public final class BlankItem implements DashboardItem {
}
