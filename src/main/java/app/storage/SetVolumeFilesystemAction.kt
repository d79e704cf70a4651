/*
 * Copies the volume's description into the holder's description text when invoked.
 */
package app.storage

import app.ui.viewholder.StorageVolumeViewHolder

internal class SetVolumeFilesystemAction(
    private val holder: StorageVolumeViewHolder,
    private val storageVolume: StorageVolume
) : () -> Unit {

  override fun invoke() {
    holder.description.text = storageVolume.description
  }
}
