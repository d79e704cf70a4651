/*
 * Holds a card row's KeyValueView, found once when the holder is built.
 */
package app.ui.viewholder

import android.view.View
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.views.KeyValueView

class CardMiddleKeyValueViewHolder(view: View) : ViewHolder(view) {
    val keyValue: KeyValueView = view.findViewById(R.id.keyValue)
}
