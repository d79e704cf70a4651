/*
 * Shows the disk temperature in whole degrees on a gauge scaled to 75. For example, 30 gives "30
 * °C" and progress 0.4. A null temperature leaves the gauge untouched.
 */
package app.storage

import app.ui.viewholder.StorageHardDiskViewHolder

internal class SetTemperatureAction(
    private val holder: StorageHardDiskViewHolder,
    private val storageHardDisk: StorageHardDisk
) : () -> Unit {
  override fun invoke() {
    storageHardDisk.temperature?.toInt()
        ?.apply {
          holder.temperature.centerText = "$this °C"
          holder.temperature.progress = this / 75.0f
        }
  }
}
