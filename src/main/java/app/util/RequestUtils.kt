/*
 * Helpers on ImageRequest: choosing a fetcher for the data, deciding whether an inexact size is
 * allowed, and resolving a placeholder drawable.
 */
package app.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.fetch.Fetcher
import app.request.ImageRequest
import app.target.ViewTarget
import app.view.OriginalSize
import app.view.PackageClickListener
import support.util.SupportUtils

/**
 * Returns null when the request has no fetcher pair. Throws IllegalStateException through error
 * when the data's class is not assignable to the pair's type, so the unchecked cast runs only
 * after that check.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> findFetcher(request: ImageRequest, data: T): Fetcher<T>? {
    val (fetcher, type) = request.fetcherPair ?: return null
    if (!type.isAssignableFrom(data.javaClass)) {
        error("${fetcher::class.java.name} cannot handle data with type ${data.javaClass.name}.")
    }
    return fetcher as Fetcher<T>
}

internal fun ImageRequest.isSizeInexact(): Boolean {
    // Ordinal 0 never allows an inexact size, 1 always does, 2 depends on the target and size resolver.
    return when (precision.ordinal) {
        0 -> false
        1 -> true
        // A ViewTarget on an ImageView whose size resolver is a PackageClickListener on the same
        // view allows inexactness. Otherwise it is allowed only with no placeholder and an
        // OriginalSize resolver.
        2 -> {
            val target = target
            if (target is ViewTarget<*> && target.view is ImageView) {
                val sizeResolver = sizeResolver
                if (sizeResolver is PackageClickListener && sizeResolver.view === target.view) {
                    return true
                }
            }
            parameters.placeholder == null && sizeResolver is OriginalSize
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * A non-null drawable wins. Otherwise a null id gives the fallback, id 0 gives null even when a
 * fallback exists, and any other id is loaded from the request's context.
 */
internal fun ImageRequest.resolvePlaceholder(
        drawable: Drawable?, placeholderResId: Int?, fallback: Drawable?
): Drawable? = drawable ?: if (placeholderResId == null) {
    fallback
} else if (placeholderResId == 0) {
    null
} else {
    SupportUtils.getDrawableCompat(context, placeholderResId)
}
