/*
 * Shows drawer items, section titles and saved server devices, in a RecyclerView. getItemViewType
 * turns each item's class into a ViewHolderType id, onCreateViewHolder turns that id back into a
 * holder, and onBindViewHolder casts the item to the class that holder implies, so all three
 * mappings must stay in step.
 */
package app.login

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.util.toDifferConfig
import app.billing.util.resolveAttrColor
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.DrawerServerDeviceViewHolder
import app.ui.viewholder.DrawerTitleViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType
import coil.load
import sk.ixbevel.dsmanager.R

class DrawerAdapter(private val context: Context,
                    private val onItemClick: (DrawerServerDevice) -> Unit) : BaseDashboardAdapter(context, LoginItemDiffCallback().toDifferConfig()) {

    /**
     * Any item other than DrawerTitle or DrawerServerDevice throws IllegalArgumentException
     * instead of being drawn as the wrong row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DrawerTitle -> ViewHolderType.DRAWER_TITLE_VIEW_HOLDER
            is DrawerServerDevice -> ViewHolderType.DRAWER_SERVER_DEVICE_VIEW_HOLDER
            else -> throw IllegalArgumentException(
                    """
          Unsupported type received for position: $position
          Only [DrawerTitle, DrawerServerDevice] are supported
        """.trimIndent()
            )
        }.id
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // fromId must invert the id built in getItemViewType; an id mapping to any other type
        // reaches the else branch and throws.
        val type = ViewHolderType.fromId(viewType)
        return when (type) {

            ViewHolderType.DRAWER_TITLE_VIEW_HOLDER -> DrawerTitleViewHolder(inflate(type.layout, group))

            ViewHolderType.DRAWER_SERVER_DEVICE_VIEW_HOLDER -> DrawerServerDeviceViewHolder(inflate(type.layout, group))

            else -> throw IllegalArgumentException("Unsupported type received\nOnly [DrawerTitle, DrawerServerDevice] are supported")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DrawerTitleViewHolder -> {
                holder.textView.text = (item as DrawerTitle).title
            }
            is DrawerServerDeviceViewHolder -> {
                val device = item as DrawerServerDevice

                with(holder) {

                    // The tint comes from one of two theme attributes chosen by device.active, so
                    // an active device uses login_server_active and any other uses
                    // login_server_inactive.
                    container.backgroundTintList = context.getColorStateList(
                            context.resolveAttrColor(
                                    if (device.active) R.attr.login_server_active else R.attr.login_server_inactive,
                                    android.R.color.black
                            )
                    )

                    // With a model, the icon is fetched as a remote image named after that model,
                    // and the bundled device drawable covers loading and failure; without a model,
                    // that drawable is loaded directly.
                    device.model?.let {
                        icon.load("http://find.synology.com/resources/ds/list/$it.png") {
                            placeholder(R.drawable.ic_ixbevel_nas_device)
                            error(R.drawable.ic_ixbevel_nas_device)
                        }
                    } ?: run {
                        icon.load(R.drawable.ic_ixbevel_nas_device)
                    }

                    name.text = device.host
                    detail.text = device.userName

                    // Only inactive devices get a listener here, which passes the device to
                    // onItemClick.
                    if (!device.active) {
                        textView.setOnClickListener(ItemClickListener(context, device, onItemClick))
                    }
                }
            }
        }
    }

    /**
     * The cast assumes every holder this adapter creates extends ViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).unbind()
    }
}
