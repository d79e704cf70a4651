/*
 * Holds one IPv6 address entry decoded from JSON.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without error.
 */
@Serializable
data class QcIpv6(
    @SerialName("addr_type") val addrType: Int? = null,
    val address: String? = null,
    @SerialName("prefix_length") val prefixLength: Int? = null,
    val scope: String? = null,
)
