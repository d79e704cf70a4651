/*
 * Most permissive Json settings: lenient syntax, defaults encoded, unknown keys skipped, invalid
 * values coerced.
 */
package app.dsm.api

import kotlinx.serialization.json.JsonBuilder

internal val LenientJsonConfig: (JsonBuilder) -> Unit = { jsonBuilder ->
    jsonBuilder.apply {
        isLenient = true
        encodeDefaults = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
}
