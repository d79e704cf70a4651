/*
 * Callback that, whatever Throwable it receives, removes the stored pre-draw listener from the
 * stored observer through SupportUtils.
 */
package app.view

import android.view.ViewTreeObserver
import support.util.SupportUtils

class PreDrawListenerRemover(
        val viewTreeObserver: ViewTreeObserver, val preDrawListener: LogClickListener,
        val owner: PackageClickListener
) : (Throwable?) -> Unit {
    override operator fun invoke(e: Throwable?) {
        SupportUtils.removePreDrawListener(owner, viewTreeObserver, preDrawListener)
    }
}
