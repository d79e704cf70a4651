/*
 * Holds optional JSON fields for one interface; ip is a single string, while ipv6 is a list of
 * QcIpv6 values.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class QcInterface(
    val ip: String? = null,
    val ipv6: List<QcIpv6>? = null,
    val mask: String? = null,
    val name: String? = null
)
