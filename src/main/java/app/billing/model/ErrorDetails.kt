/*
 * Keeps the raw JSON together with the serialization error it caused.
 */
package app.billing.model

import kotlinx.serialization.SerializationException

data class ErrorDetails(val json: String, val error: SerializationException)
