/*
 * Turns one USB storage device into a flat sequence of display rows: a device header, then a block
 * of key/value cards for each partition, then a closing empty card. Every partition block starts
 * with a placeholder and ends with a blank item. Each field that is present adds a blank spacer
 * followed by its card. Missing fields add nothing.
 */
package app.storage

import android.content.res.Resources
import app.billing.core.CardMiddleKeyValue
import app.billing.core.EmptyCard
import app.billing.util.formatSize as formatFileSize
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage

internal class DeviceRowsMapper(
  private val resources: Resources
) : (DsExternalUsbStorage.Device) -> Sequence<Any> {

  override fun invoke(device: DsExternalUsbStorage.Device): Sequence<Any> {
    // The outer sequence holds sequences of rows. When partitions is null its entry is dropped by
    // filterNotNull, so flatten yields just the header and the empty card.
    return sequenceOf(
        sequenceOf(
            ExternalDevice(
                device.id, device.title, device.product, device.type, device.status?.toString()
            )
        ),
        device.partitions?.asSequence()?.map {
          val title = it.title
          val filesystem = it.filesystem
          val usedSizeMb = it.usedSizeMb
          val totalSizeMb = it.totalSizeMb
          // Each present field yields a spacer and a card, and a null field yields two nulls that
          // filterNotNull removes.
          return@map sequenceOf(
              PlaceholderItem(),
              title?.let { BlankItem() },
              title?.let { CardMiddleKeyValue(resources.getString(R.string.title), it) },
              filesystem?.let { BlankItem() },
              filesystem?.let {
                CardMiddleKeyValue(
                    resources.getString(R.string.filesystem), it
                )
              },
              usedSizeMb?.let { BlankItem() },
              usedSizeMb?.let {
                // Sizes are in megabytes, so they are multiplied by 1000000 before formatting.
                // With 512 used of 2048, the percent is 512*100/2048 = 25, so " (25%)" follows the
                // formatted size.
                CardMiddleKeyValue(
                    resources.getString(R.string.Used_capacity),
                    "${(it * 1000000L).formatFileSize()}${totalSizeMb?.let { total -> " (${(it * 100 / total)}%)" }}"
                )
              },
              totalSizeMb?.let { BlankItem() },
              totalSizeMb?.let {
                CardMiddleKeyValue(
                    resources.getString(R.string.Total_size), (it * 1000000L).formatFileSize()
                )
              },
              BlankItem()
          ).filterNotNull()
        }?.flatten(),
        sequenceOf(EmptyCard())
    ).filterNotNull().flatten()
  }
}

/**
 * A key/value row with copying enabled, the default of [CardMiddleKeyValue].
 */
private fun CardMiddleKeyValue(key: String, value: String) = CardMiddleKeyValue(key, value, true, 0)
