/*
 * Sets the capacity text to the formatted capacity and the disk type joined by ", ". A null part
 * is skipped, and both null gives "".
 */
package app.storage

import app.billing.util.formatSize as formatFileSize
import app.ui.viewholder.StorageHardDiskViewHolder

internal class SetCapacityTextAction(
    private val holder: StorageHardDiskViewHolder,
    private val storageHardDisk: StorageHardDisk
) : () -> Unit {

  override fun invoke() {
    val result = listOfNotNull(storageHardDisk.capacity?.formatFileSize(), storageHardDisk.type).joinToString(", ")
    holder.capacity.text = result
  }
}
