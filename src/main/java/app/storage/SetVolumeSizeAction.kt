/*
 * Shows "used / total" with each size formatted. A null side becomes empty, so a missing used
 * value gives " / " and the total.
 */
package app.storage

import app.billing.util.formatSize
import app.ui.viewholder.StorageVolumeViewHolder

internal class SetVolumeSizeAction(
    private val holder: StorageVolumeViewHolder,
    private val storageVolume: StorageVolume
) : () -> Unit {

  override fun invoke() {
    holder.usedTotal.text = storageVolume.used?.formatSize().orEmpty() + " / " + storageVolume.total?.formatSize().orEmpty()
  }
}
