/*
 * Shows used and total sizes, each formatted, as "used / total" in the overview holder's text.
 */
package app.storage

import app.billing.util.formatSize as formatFileSize
import app.ui.viewholder.StorageOverviewViewHolder

internal class SetUsedTotalAction(
    private val holder: StorageOverviewViewHolder,
    private val usedSize: Long,
    private val totalSize: Long
) : () -> Unit {

  override fun invoke() {
    holder.usedTotalTextView.text =
        "${usedSize.formatFileSize()} / ${totalSize.formatFileSize()}"
  }
}
