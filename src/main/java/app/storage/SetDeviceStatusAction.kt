/*
 * Puts the disk's model into the holder's model text when invoked.
 */
package app.storage

import app.ui.viewholder.StorageHardDiskViewHolder

internal class SetDeviceStatusAction(
    private val holder: StorageHardDiskViewHolder,
    private val storageHardDisk: StorageHardDisk
) : () -> Unit {

  override fun invoke() {
    holder.model.text = storageHardDisk.model
  }
}
