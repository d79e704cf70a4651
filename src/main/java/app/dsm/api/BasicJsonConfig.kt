/*
 * Json settings used for session data: lenient syntax, unknown keys skipped.
 */
package app.dsm.api

import kotlinx.serialization.json.JsonBuilder

internal val BasicJsonConfig: (JsonBuilder) -> Unit = {jsonBuilder ->
    jsonBuilder.apply {
        isLenient = true
        ignoreUnknownKeys = true
    }
}
