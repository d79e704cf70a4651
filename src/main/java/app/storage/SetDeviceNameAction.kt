/*
 * When invoked, shows the disk's number as the hard disk row's title.
 */
package app.storage

import app.ui.viewholder.StorageHardDiskViewHolder

internal class SetDeviceNameAction(
    private val holder: StorageHardDiskViewHolder,
    private val storageHardDisk: StorageHardDisk
) : () -> Unit {

  override fun invoke() {
    holder.title.text = storageHardDisk.diskNo
  }
}
