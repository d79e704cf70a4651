/*
 * Strict Json settings for request encoding: exact syntax, defaults written, no coercion.
 */
package app.dsm.api

import kotlinx.serialization.json.JsonBuilder

internal val StrictJsonConfig: (JsonBuilder) -> Unit = { jsonBuilder ->
    jsonBuilder.apply {
        isLenient = false
        encodeDefaults = true
        ignoreUnknownKeys = true
        coerceInputValues = false
    }
}
