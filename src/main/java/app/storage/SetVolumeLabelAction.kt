/*
 * Sets the volume label to its name followed by its status in parentheses.
 */
package app.storage

import app.ui.viewholder.StorageVolumeViewHolder

internal class SetVolumeLabelAction(
    private val holder: StorageVolumeViewHolder,
    private val storageVolume: StorageVolume
) : () -> Unit {

  override fun invoke() {
    holder.label.text = "${storageVolume.name} (${storageVolume.status})"
  }
}
