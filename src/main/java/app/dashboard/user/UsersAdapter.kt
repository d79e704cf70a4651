/*
 * Binds three item kinds and diffs them with UsersDiffCallback. getItemViewType turns an item into
 * a ViewHolderType id, and onCreateViewHolder maps that id back to a holder. onBindViewHolder
 * casts each item to the kind its holder expects, so the three methods must agree on the pairs.
 * onKick goes unchanged to bindConnectedUser.
 */
package app.dashboard.user

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.core.CardAboveTitle
import app.billing.util.bindConnectedUser
import app.billing.util.toDifferConfig
import app.billing.util.visibility
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.CardAboveTitleViewHolder
import app.ui.viewholder.ConnectedUserViewHolder
import app.ui.viewholder.UserViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType

/**
 * Adapter for the users list: title cards, current connections and registered users.
 */
class UsersAdapter(
    context: Context,
    private val onKick: (String, String) -> Unit
) : BaseDashboardAdapter(context, UsersDiffCallback().toDifferConfig()) {

    /**
     * Any item other than the three supported kinds throws here, before a holder is created.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is CardAboveTitle -> ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER
        is ConnectedUser -> ViewHolderType.CONNECTED_USER_VIEW_HOLDER
        is User -> ViewHolderType.USER_VIEW_HOLDER
        else -> throw IllegalArgumentException("Unsupported type received for position: $position")
    }.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only ids for the three types matched below produce a holder; every other id throws.
        val type = ViewHolderType.fromId(viewType)
        return when (type) {
            ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER -> CardAboveTitleViewHolder(inflate(type.layout, parent))
            ViewHolderType.CONNECTED_USER_VIEW_HOLDER -> ConnectedUserViewHolder(inflate(type.layout, parent))
            ViewHolderType.USER_VIEW_HOLDER -> UserViewHolder(inflate(type.layout, parent))
            else -> throw IllegalArgumentException("Unsupported type received")
        }
    }

    /**
     * Every holder is unbound before reuse, with no handling per type.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).unbind()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This when has no else branch, so any other holder type is left unbound.
        when (holder) {
            is CardAboveTitleViewHolder -> holder.titleView.text = (item as CardAboveTitle).title
            is ConnectedUserViewHolder -> holder.bindConnectedUser(item as ConnectedUser, onKick)
            is UserViewHolder -> with(holder) {
                // The cast smart-casts item for the lines below; a mismatched item throws
                // ClassCastException.
                item as User
                // A null or empty field hides its view, and a reused holder keeps the old text on
                // a hidden view.
                nameTextView.visibility(!item.name.isNullOrEmpty()) { nameTextView.text = item.name }
                emailTextView.visibility(!item.email.isNullOrEmpty()) { emailTextView.text = item.email }
                descriptionTextView.visibility(!item.description.isNullOrEmpty()) { descriptionTextView.text = item.description }
                statusTextView.visibility(!item.status.isNullOrEmpty()) { statusTextView.text = item.status }
            }
        }
    }
}
