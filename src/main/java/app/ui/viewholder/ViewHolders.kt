/*
 * Declares the row holders for dashboard cards, drawer, login, log, package, task, external
 * device, store and user lists. Each constructor resolves its child views once by id, so binders
 * set text, images and listeners on cached fields. Holders without fields leave binders only root.
 * Several holders read the same ids from a shared layout under different field names.
 */
package app.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import sk.ixbevel.dsmanager.R

// The row holders of ViewHolderType, each with the views its binders use.

class CardAboveTitleViewHolder(view: View) : ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.titleView)
}

/**
 * No views are looked up here; a binder of this row can reach only root.
 */
class CardBottomViewHolder(view: View) : ViewHolder(view)

class CardAboveDashboardTitleViewHolder(view: View) : ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
}

class CardDashboardMoreViewHolder(view: View) : ViewHolder(view)

class SystemHealthViewHolder(view: View) : ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
}

class DrawerServerDeviceViewHolder(view: View) : ViewHolder(view) {
    val container: View = view.findViewById(R.id.container)
    val icon: ImageView = view.findViewById(R.id.icon)
    val name: TextView = view.findViewById(R.id.name)
    val detail: TextView = view.findViewById(R.id.detail)
    /**
     * textView is typed as a plain View here, unlike the TextView in DrawerTitleViewHolder, so
     * text cannot be set through it without a cast.
     */
    val textView: View = view.findViewById(R.id.textView)
}

class DrawerTitleViewHolder(view: View) : ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.textView)
}

class LoginActionViewHolder(view: View) : ViewHolder(view) {
    val buttonView: MaterialButton = view.findViewById(R.id.buttonView)
}

class LoginErrorViewHolder(view: View) : ViewHolder(view) {
    val messageView: TextView = view.findViewById(R.id.messageView)
}

class LoginLogoViewHolder(view: View) : ViewHolder(view)

class LoginServerDeviceViewHolder(view: View) : ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val titleView: TextView = view.findViewById(R.id.titleView)
    val subtitleView: TextView = view.findViewById(R.id.subtitleView)
    /**
     * indicatorView, cardView and moreView are plain Views, so binders use them through View
     * members only, such as visibility and click listeners.
     */
    val indicatorView: View = view.findViewById(R.id.indicatorView)
    val cardView: View = view.findViewById(R.id.cardView)
    val moreView: View = view.findViewById(R.id.moreView)
}

class LogViewHolder(view: View) : ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.textView)
    /**
     * dateTextView is found by the dateIcon id, the same id ConnectedUserViewHolder reads into its
     * dateIcon field.
     */
    val dateTextView: TextView = view.findViewById(R.id.dateIcon)
}

/**
 * PACKAGE and TASK share item_simple_2_line_and_more: title, subtitle, detail and the more button.
 */
class PackageViewHolder(view: View) : ViewHolder(view) {
    val titleTextView: TextView = view.findViewById(R.id.title)
    val subtitleTextView: TextView = view.findViewById(R.id.subtitle)
    val statusTextView: TextView = view.findViewById(R.id.detail)
    val card: View = view.findViewById(R.id.more)
    /**
     * card is found by the more id and moreButton returns that same view, so both names refer to
     * one View.
     */
    val moreButton: View get() = card
}

class TaskViewHolder(view: View) : ViewHolder(view) {
    /**
     * This holder reads the same four ids as PackageViewHolder: title holds the name, subtitle the
     * next-trigger label and detail its value, and moreButton again aliases card.
     */
    val nameTextView: TextView = view.findViewById(R.id.title)
    val nextTriggerLabelTextView: TextView = view.findViewById(R.id.subtitle)
    val nextTriggerTextView: TextView = view.findViewById(R.id.detail)
    val card: View = view.findViewById(R.id.more)
    val moreButton: View get() = card
}

class ExternalDeviceViewHolder(view: View) : ViewHolder(view) {
    val statusIndicator: View = view.findViewById(R.id.statusIndicator)
    val name: TextView = view.findViewById(R.id.name)
    val type: TextView = view.findViewById(R.id.type)
    val details: TextView = view.findViewById(R.id.details)
    val more: View = view.findViewById(R.id.more)
}

/**
 * Neither divider holder looks up a view; both give binders only root.
 */
class ExternalDeviceDividerViewHolder(view: View) : ViewHolder(view)

class ExternalDeviceDividerTransparentViewHolder(view: View) : ViewHolder(view)

class StoreProductViewHolder(view: View) : ViewHolder(view) {
    val container: View = view.findViewById(R.id.container)
    val icon: ImageView = view.findViewById(R.id.icon)
    /**
     * purchasedIcon is a second ImageView beside icon, so the purchased mark can be set
     * independently of the product icon.
     */
    val purchasedIcon: ImageView = view.findViewById(R.id.purchasedIcon)
    val name: TextView = view.findViewById(R.id.name)
    val shortDescription: TextView = view.findViewById(R.id.shortDescription)
    val price: TextView = view.findViewById(R.id.price)
}

class ConnectedUserViewHolder(view: View) : ViewHolder(view) {
    val firstNameTextView: TextView = view.findViewById(R.id.firstNameTextView)
    val lastNameTextView: TextView = view.findViewById(R.id.lastNameTextView)
    val emailTextView: TextView = view.findViewById(R.id.emailTextView)
    val dateIcon: TextView = view.findViewById(R.id.dateIcon)
    /**
     * kickButton is looked up as a plain View, so only View members, such as a click listener, are
     * used on it without a cast.
     */
    val kickButton: View = view.findViewById(R.id.kickButton)
}

class UserViewHolder(view: View) : ViewHolder(view) {
    val nameTextView: TextView = view.findViewById(R.id.nameTextView)
    val emailTextView: TextView = view.findViewById(R.id.emailTextView)
    val descriptionTextView: TextView = view.findViewById(R.id.descriptionTextView)
    val statusTextView: TextView = view.findViewById(R.id.statusTextView)
}
