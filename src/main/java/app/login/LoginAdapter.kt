/*
 * Renders the login screen's items and routes their clicks to onItemClick as ClickEvent values.
 * getItemViewType maps each item's class to a ViewHolderType id, onCreateViewHolder turns that id
 * back into a type and inflates its layout, and onBindViewHolder fills the matching holder from
 * the item at the same position. The list and its diffing are held by BaseDashboardAdapter,
 * configured with LoginItemsDiffCallback. An item of any other class throws
 * IllegalArgumentException.
 */
package app.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.core.CardAboveTitle
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.CardAboveTitleViewHolder
import app.ui.viewholder.LoginActionViewHolder
import app.ui.viewholder.LoginErrorViewHolder
import app.ui.viewholder.LoginLogoViewHolder
import app.ui.viewholder.LoginServerDeviceViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType
import app.billing.util.toDifferConfig
import app.billing.util.visibility as applyVisibilityDefault
import coil.load
import sk.ixbevel.dsmanager.R

/**
 * [RecyclerView.Adapter] for items of the login screen. [BaseDashboardAdapter] implementation.
 *
 * @param context [Context] to be used for widget loading.
 * @param onItemClick listener for item click.
 */
class LoginAdapter(
  val context: Context,
  val onItemClick: (ClickEvent) -> Unit,
) : BaseDashboardAdapter(context, LoginItemsDiffCallback().toDifferConfig()) {

  /** Get view type of the item at [position], used in [onCreateViewHolder]. */
  override fun getItemViewType(position: Int): Int =
    when (currentList[position]) {
      is LoginLogo -> ViewHolderType.LOGIN_LOGO_VIEW_HOLDER
      is CardAboveTitle -> ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER
      is LoginServerDevice -> ViewHolderType.LOGIN_SERVER_DEVICE_VIEW_HOLDER
      is LoginAction -> ViewHolderType.LOGIN_ACTION_VIEW_HOLDER
      is LoginError -> ViewHolderType.LOGIN_ERROR_VIEW_HOLDER
      else -> throw IllegalArgumentException(
        """
          Unsupported type received for position: $position
          Only [LoginLogo, CardAboveTitle, LoginServerDevice, LoginAction, LoginError] are supported
        """.trimIndent()
      )
    }.id

  /** Bind the item at [position] to [holder] based on the holder type. */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // currentList is the list last submitted to the differ, so position must lie within it.
    val item = currentList[position]
    // Each branch casts the item to the class that getItemViewType paired with this holder; if the
    // two mappings drift apart, the cast throws ClassCastException.
    when (holder) {
      is LoginLogoViewHolder -> item as LoginLogo
      is CardAboveTitleViewHolder -> {
        // The cast also smart-casts item, which gives access to title below.
        item as CardAboveTitle
        holder.titleView.setText(item.title)
      }
      is LoginServerDeviceViewHolder -> {
        item as LoginServerDevice
        val model = item.model
        // Without a model, no network load is made and the bundled device icon is shown directly.
        if (model != null) {
          // Device picture by model name, the default device icon while loading or on failure
          holder.imageView.load("http://find.synology.com/resources/ds/list/$model.png") {
            placeholder(R.drawable.ic_ixbevel_nas_device)
            error(R.drawable.ic_ixbevel_nas_device)
          }
        } else {
          holder.imageView.load(R.drawable.ic_ixbevel_nas_device)
        }
        holder.titleView.text = item.host
        holder.subtitleView.text = item.userName
        // INVISIBLE hides the indicator but keeps its space in the layout.
        holder.indicatorView.visibility = View.INVISIBLE
        // The listener captures this item, so every rebind replaces it and a recycled card never
        // reports a stale device.
        holder.cardView.setOnClickListener { onItemClick(ClickEvent.ClickToDevice(item, it)) }
        // The demo device has no more menu
        holder.moreView.applyVisibilityDefault(item.serverId != "demo") {
          holder.moreView.setOnClickListener { onItemClick(ClickEvent.ClickToDeviceMore(item, it)) }
        }
      }
      is LoginActionViewHolder -> {
        item as LoginAction
        holder.buttonView.setText(item.title)
        holder.buttonView.setIconResource(item.icon)
        // The action event carries the clicked button view, like the device events.
        holder.buttonView.setOnClickListener { onItemClick(ClickEvent.ClickToAction(item, it)) }
      }
      is LoginErrorViewHolder -> {
        item as LoginError
        holder.messageView.text = null
      }
    }
  }

  /** Create proper [ViewHolder] based on [viewType] value. */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    when (val type = ViewHolderType.fromId(viewType)) {
      // fromId reverses the id returned by getItemViewType; each branch inflates the layout that
      // the type carries into parent.
      ViewHolderType.LOGIN_LOGO_VIEW_HOLDER -> LoginLogoViewHolder(
        view = inflate(type.layout, parent)
      )
      ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER -> CardAboveTitleViewHolder(
        view = inflate(type.layout, parent)
      )
      ViewHolderType.LOGIN_SERVER_DEVICE_VIEW_HOLDER -> LoginServerDeviceViewHolder(
        view = inflate(type.layout, parent)
      )
      ViewHolderType.LOGIN_ACTION_VIEW_HOLDER -> LoginActionViewHolder(
        view = inflate(type.layout, parent)
      )
      ViewHolderType.LOGIN_ERROR_VIEW_HOLDER -> LoginErrorViewHolder(
        view = inflate(type.layout, parent)
      )
      else -> throw IllegalArgumentException(
        """
          Unsupported type received
          Only [LoginLogo, CardAboveTitle, LoginServerDevice, LoginAction, LoginError] are supported
        """.trimIndent()
      )
    }

  /** Unbind the recycled [holder]. */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    (holder as ViewHolder).unbind()
    // Every holder is unbound first; the per-type branches below add no further cleanup.
    when (holder) {
      is LoginLogoViewHolder -> Unit
      is CardAboveTitleViewHolder -> Unit
      is LoginServerDeviceViewHolder -> Unit
      is LoginActionViewHolder -> Unit
      is LoginErrorViewHolder -> Unit
    }
  }
}
