/*
 * View helpers for image loading: MIME lookup from a URL's extension, a per-view RequestManager
 * kept in a view tag, and mapping an ImageView's scale type to FIT or FILL.
 */
package app.util

import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.request.RequestDelegate
import app.request.RequestEvents
import app.request.RequestManager
import app.target.ViewTarget
import okhttp3.Headers
import sk.ixbevel.dsmanager.R

internal val emptyHolder = Headers.Builder().build()


/**
 * For "path/img.png?v=2#top" it drops the fragment, the query and the path to get "img.png", then
 * takes "png". A name with no dot gives an empty extension.
 */
internal fun MimeTypeMap.mimeTypeFromUrl(url: String?): String? {
    if (url.isNullOrBlank()) return null
    val extension = url.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
}

/**
 * Double-checked creation: a lock-free tag read first, then a second read while synchronized on
 * the view, so only one manager is created per view.
 */
internal fun View.getRequestManager(): RequestManager {
    val manager = getTag(R.id.coil_request_manager) as? RequestManager

    if (manager != null) {
        return manager
    }

    return synchronized(this) {
        getTag(R.id.coil_request_manager) as? RequestManager ?: let {
            val newManager = RequestManager()
            // The new manager is registered for attach and detach events before it is stored in
            // the tag.
            addOnAttachStateChangeListener(newManager)
            setTag(R.id.coil_request_manager, newManager)
            newManager
        }
    }
}

/**
 * The four FIT_ scale types map to FIT; every other type, such as CENTER_CROP, maps to FILL.
 */
internal val ImageView.scale get() = when (scaleType) {
    ImageView.ScaleType.FIT_XY,
    ImageView.ScaleType.FIT_START,
    ImageView.ScaleType.FIT_CENTER,
    ImageView.ScaleType.FIT_END -> app.view.ImageScale.FIT
    else -> app.view.ImageScale.FILL
}

/**
 * Only a ViewTarget is handled, and the only effect is making sure its view has a request manager.
 */
internal fun RequestDelegate.clearRequest(listener: RequestEvents.Listener?) {
    val target = target
    if (target is ViewTarget<*>) {
        // Makes sure the target's view has a request manager attached.
        target.view?.getRequestManager()
    }
}
