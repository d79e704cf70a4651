/*
 * Sets the volume gauge to used as a percentage of total. With 250 used of 1000 it shows "25 %"
 * with progress 0.25. If either value is null, the gauge is left unchanged.
 */
package app.storage

import app.ui.viewholder.StorageVolumeViewHolder

internal class SetVolumePercentAction(
    private val holder: StorageVolumeViewHolder,
    private val storageVolume: StorageVolume
) : () -> Unit {

  override fun invoke() {
    storageVolume.total?.toLong()
        ?.let { totalSize -> storageVolume.used?.let { 100L * it / totalSize } }
        ?.toLong()
        ?.apply {
          holder.gauge.centerText = "$this %"
          holder.gauge.progress = this / 100.0f
        }
  }
}
