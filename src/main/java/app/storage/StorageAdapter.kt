/*
 * Renders a storage dashboard as one RecyclerView list of mixed rows: title cards, a storage
 * overview, volumes, hard disks, external devices, two kinds of divider, key-value rows and card
 * bottoms. getItemViewType maps each item's class to a ViewHolderType id. onCreateViewHolder turns
 * that id back into a type and inflates its layout into the matching holder. onBindViewHolder
 * casts the holder and the item back to their classes to fill the views. The three methods must
 * stay in step, or a new class either throws or fails a cast. List diffing comes from
 * StorageDiffCallback through the base adapter.
 */
package app.storage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.core.CardAboveTitle
import app.billing.core.EmptyCard as CardBottom
import app.billing.core.CardMiddleKeyValue
import app.billing.util.visibility as applyVisibilityDefault
import app.billing.util.bindStorageOverview as bindStorage
import app.billing.util.toDifferConfig
import app.billing.util.resolveAttrColor
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.CardAboveTitleViewHolder
import app.ui.viewholder.CardBottomViewHolder
import app.ui.viewholder.CardMiddleKeyValueViewHolder
import app.ui.viewholder.ExternalDeviceDividerTransparentViewHolder
import app.ui.viewholder.ExternalDeviceDividerViewHolder
import app.ui.viewholder.ExternalDeviceViewHolder
import app.ui.viewholder.StorageHardDiskViewHolder
import app.ui.viewholder.StorageOverviewViewHolder
import app.ui.viewholder.StorageVolumeViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType
import sk.ixbevel.dsmanager.R
import app.storage.BlankItem as ExternalDeviceDividerTransparent
import app.storage.PlaceholderItem as ExternalDeviceDivider

/**
 * onItemClick takes the external device and a View; it is never called here, only handed to the
 * DeviceClickListener built for each device row. context also resolves the status tint while
 * binding.
 */
class StorageAdapter(
    val context: Context,
    val onItemClick: (ExternalDevice, View) -> Unit
) : BaseDashboardAdapter(
        context = context,
        differConfig = StorageDiffCallback().toDifferConfig()
    ) {

    /**
     * Branches are tested top to bottom with is checks and the first match wins; the chosen type's
     * id is what RecyclerView stores. ExternalDeviceDivider, ExternalDeviceDividerTransparent and
     * CardBottom are import aliases of PlaceholderItem, BlankItem and EmptyCard. Any other item
     * class throws IllegalArgumentException naming the position.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is CardAboveTitle -> ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER
        is StorageOverview -> ViewHolderType.STORAGE_OVERVIEW_VIEW_HOLDER
        is StorageVolume -> ViewHolderType.STORAGE_VOLUME_VIEW_HOLDER
        is StorageHardDisk -> ViewHolderType.STORAGE_HARD_DISK_VIEW_HOLDER
        is ExternalDevice -> ViewHolderType.EXTERNAL_DEVICE_VIEW_HOLDER
        is ExternalDeviceDivider -> ViewHolderType.EXTERNAL_DEVICE_DIVIDER_VIEW_HOLDER
        is ExternalDeviceDividerTransparent -> ViewHolderType.EXTERNAL_DEVICE_DIVIDER_TRANSPARENT_VIEW_HOLDER
        is CardMiddleKeyValue -> ViewHolderType.CARD_MIDDLE_KEY_VALUE_VIEW_HOLDER
        is CardBottom -> ViewHolderType.CARD_BOTTOM_VIEW_HOLDER

        else -> throw IllegalArgumentException(
            """
          Unsupported type received for position: $position
          Only [CardAboveTitle, StorageOverview, StorageVolume, StorageHardDisk, ExternalDevice,
              ExternalDeviceDivider, ExternalDeviceDividerTransparent, CardMiddleKeyValue,
              CardBottom] are supported
        """.trimIndent()
        )
    }.id

    /**
     * Turns the id from getItemViewType back into a ViewHolderType and inflates that type's layout
     * into vg for the matching holder; an id outside the nine handled types throws.
     */
    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int) = when (val type = ViewHolderType.fromId(viewType)) {
        ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER -> CardAboveTitleViewHolder(inflateView(type.layout, vg))
        ViewHolderType.CARD_BOTTOM_VIEW_HOLDER -> CardBottomViewHolder(inflateView(type.layout, vg))
        ViewHolderType.CARD_MIDDLE_KEY_VALUE_VIEW_HOLDER -> CardMiddleKeyValueViewHolder(inflateView(type.layout, vg))
        ViewHolderType.EXTERNAL_DEVICE_VIEW_HOLDER -> ExternalDeviceViewHolder(inflateView(type.layout, vg))
        ViewHolderType.EXTERNAL_DEVICE_DIVIDER_VIEW_HOLDER -> ExternalDeviceDividerViewHolder(inflateView(type.layout, vg))
        ViewHolderType.EXTERNAL_DEVICE_DIVIDER_TRANSPARENT_VIEW_HOLDER -> ExternalDeviceDividerTransparentViewHolder(
            inflateView(type.layout, vg)
        )
        ViewHolderType.STORAGE_HARD_DISK_VIEW_HOLDER -> StorageHardDiskViewHolder(inflateView(type.layout, vg))
        ViewHolderType.STORAGE_OVERVIEW_VIEW_HOLDER -> StorageOverviewViewHolder(inflateView(type.layout, vg))
        ViewHolderType.STORAGE_VOLUME_VIEW_HOLDER -> StorageVolumeViewHolder(inflateView(type.layout, vg))

        else -> throw IllegalArgumentException(
            """
            Unsupported type received
            Only [CardAboveTitle, StorageOverview, StorageVolume, StorageHardDisk, ExternalDevice,
                ExternalDeviceDivider, ExternalDeviceDividerTransparent, CardMiddleKeyValue,
                CardBottom] are supported
          """.trimIndent()
        )
    }

    /**
     * Each cast of item relies on the pairing above: a StorageVolume at position 4 got
     * STORAGE_VOLUME_VIEW_HOLDER, so a StorageVolumeViewHolder arrives here and item as
     * StorageVolume succeeds. A holder that isn't a ViewHolder throws ClassCastException at the
     * first cast.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val item = getItem(position)

        if (holder is CardAboveTitleViewHolder) {
            val cardAboveTitle = item as CardAboveTitle
            holder.titleView.setText(cardAboveTitle.title)
        } else if (holder is StorageOverviewViewHolder) {
            val storageOverview = item as StorageOverview
            holder.bindStorage(storageOverview)
        } else if (holder is StorageVolumeViewHolder) {
            val storageVolume = item as StorageVolume
            // Each volume view is paired with a test on its own data and a block that fills it;
            // the action objects are built with the holder and the volume and invoked at once.
            holder.label.applyVisibilityDefault(!storageVolume.name.isNullOrEmpty()) {
                SetVolumeLabelAction(holder, storageVolume)()
            }
            holder.description.applyVisibilityDefault(!storageVolume.description.isNullOrEmpty()) {
                SetVolumeFilesystemAction(holder, storageVolume)()
            }
            // Size text and gauge share one test that passes when either number is present: used
            // null with total 500 still passes, and only both null fails.
            holder.usedTotal.applyVisibilityDefault(storageVolume.used != null || storageVolume.total != null) {
                SetVolumeSizeAction(holder, storageVolume)()
            }
            holder.gauge.applyVisibilityDefault(storageVolume.used != null || storageVolume.total != null) {
                SetVolumePercentAction(holder, storageVolume)()
            }
        } else if (holder is StorageHardDiskViewHolder) {
            val storageHardDisk = item as StorageHardDisk
            holder.title.applyVisibilityDefault(!storageHardDisk.diskNo.isNullOrEmpty()) {
                SetDeviceNameAction(holder, storageHardDisk)()
            }
            holder.temperature.applyVisibilityDefault(
                storageHardDisk.temperature != null
            ) {
                // The gauge is full at 75 °C.
                SetTemperatureAction(holder, storageHardDisk)()
            }
            holder.model.applyVisibilityDefault(!storageHardDisk.model.isNullOrEmpty()) {
                holder.model.text = storageHardDisk.model
            }
            // Capacity text is tied to capacity or type being non-null, so a disk with only a type
            // still passes the test.
            holder.capacity.applyVisibilityDefault(storageHardDisk.capacity != null || storageHardDisk.type != null) {
                SetCapacityTextAction(holder, storageHardDisk)()
            }
        } else if (holder is ExternalDeviceViewHolder) {
            val externalDevice = item as ExternalDevice
            // Status "normal" gets its own tint, every other status shares one
            val statusColor = context.resolveAttrColor(
                when (externalDevice.status?.toLowerCase()) {
                    "normal" -> R.attr.external_device_normal
                    else -> R.attr.external_device_others
                },
                android.R.color.black
            )
            // statusColor comes from a case-insensitive match: "NORMAL" lowercases to "normal" and
            // picks external_device_normal, while a null status stays null through ?. and takes
            // the else attribute. It is passed to getColorStateList as a color resource id.
            holder.statusIndicator.backgroundTintList = context.getColorStateList(statusColor)
            holder.name.applyVisibilityDefault(!externalDevice.name.isNullOrEmpty()) {
                holder.name.text = externalDevice.name
            }
            holder.type.applyVisibilityDefault(!externalDevice.type.isNullOrEmpty()) {
                holder.type.text = externalDevice.type
            }
            holder.details.applyVisibilityDefault(
                !externalDevice.product.isNullOrEmpty() || !externalDevice.status.isNullOrEmpty()
            ) {
                // listOfNotNull skips a null product or status, so product "USB Disk" with a null
                // status shows just "USB Disk", and both present give "USB Disk, normal".
                holder.details.text = listOfNotNull(externalDevice.product, externalDevice.status).joinToString(", ")
            }
            // Set on every bind, replacing the holder's earlier listener, so a recycled holder
            // reports the device bound now, not the one it showed before.
            holder.more.setOnClickListener(DeviceClickListener(holder, externalDevice, context, onItemClick))
        } else if (holder is ExternalDeviceDividerViewHolder) {
            val deviceDivider = item as ExternalDeviceDivider
        } else if (holder is ExternalDeviceDividerTransparentViewHolder) {
            val externalDeviceDivider = item as ExternalDeviceDividerTransparent
        } else if (holder is CardMiddleKeyValueViewHolder) {
            val cardMiddleKeyValue = item as CardMiddleKeyValue
            // Key and value visibility follow nullness alone, so an empty but non-null key still
            // counts as visible; the copy flag passes straight through from the item.
            holder.keyValue.keyVisible = cardMiddleKeyValue.key != null
            holder.keyValue.key = cardMiddleKeyValue.key
            holder.keyValue.valueVisible = cardMiddleKeyValue.value != null
            holder.keyValue.value = cardMiddleKeyValue.value
            holder.keyValue.enableCopyValue = cardMiddleKeyValue.enableCopy
        } else if (holder is CardBottomViewHolder) {
            val cardBottom = item as CardBottom
        }
    }

    /**
     * Thin wrapper over the base adapter's inflate, used by every branch of onCreateViewHolder.
     */
    private fun inflateView(layout: Int, parent: ViewGroup) = inflate(layout, parent)

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as ViewHolder
        // Every recycled holder is cast to ViewHolder and unbound before reuse for another item,
        // whatever its concrete type.
        holder.unbind()

        if (holder is CardAboveTitleViewHolder) {
        } else if (holder is StorageOverviewViewHolder) {
        } else if (holder is StorageVolumeViewHolder) {
        } else if (holder is StorageHardDiskViewHolder) {
        } else if (holder is ExternalDeviceViewHolder) {
        } else if (holder is ExternalDeviceDividerViewHolder) {
        } else if (holder is ExternalDeviceDividerTransparentViewHolder) {
        } else if (holder is CardMiddleKeyValueViewHolder) {
        } else if (holder is CardBottomViewHolder) {
        }
    }
}
