/*
 * Shows used as an integer percentage of total. The division truncates, so 333 of 1000 gives "33
 * %".
 */
package app.storage

import app.ui.viewholder.StorageOverviewViewHolder

internal class SetUsagePercentAction(
    private val holder: StorageOverviewViewHolder,
    private val usedSize: Long,
    private val totalSize: Long
) : () -> Unit {

  override fun invoke() {
    holder.usedPercentTextView.text = "${(usedSize * 100 / totalSize)} %"
  }
}
