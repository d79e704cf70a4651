/*
 * When run, sets the kick button's listener to a ConnectedUserClickListener built from this
 * action, which carries the user and the kick callback.
 */
package app.dashboard.user

import app.ui.viewholder.ConnectedUserViewHolder

/**
 * Wires the kick button for this connection.
 */
class BindKickClickAction(
    private val holder: ConnectedUserViewHolder,
    val connectedUser: ConnectedUser,
    val clickToKick: (String, String) -> Unit
) : () -> Unit {

  /**
   * A new listener replaces the old one, so a reused holder kicks its current connection.
   */
  override fun invoke() {
    holder.kickButton.setOnClickListener(ConnectedUserClickListener(this))
  }
}
