/*
 * Runtime exception whose resolveMessage turns a string resource id into text, using Unknown_error
 * while no id is set.
 */
package app.billing.core

import android.content.Context
import sk.ixbevel.dsmanager.R

class MessageException : RuntimeException() {

    private var messageId: Int? = null

    fun resolveMessage(context: Context): String {
        return context.getString(messageId ?: R.string.Unknown_error)
    }
}
