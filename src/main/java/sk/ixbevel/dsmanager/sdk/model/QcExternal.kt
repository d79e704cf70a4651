/*
 * Holds optional ip and ipv6 strings decoded from JSON; a missing key leaves its property null.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class QcExternal(
    val ip: String? = null,
    val ipv6: String? = null
)
