/*
 * Describes one kotlinx.serialization model whose snake_case JSON keys are mapped onto Kotlin
 * properties through @SerialName.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding still succeeds when any key is
 * missing and the absent values read as null; pingpong and port use their property names as keys.
 */
@Serializable
data class QcService(
    @SerialName("ext_port") val extPort: Int? = null,
    @SerialName("https_ip") val httpsIP: String? = null,
    @SerialName("https_port") val httpsPort: Int? = null,
    val pingpong: String? = null,
    @SerialName("pingpong_desc") val pingpongDesc: List<String>? = null,
    val port: Int? = null,
    @SerialName("relay_dn") val relayDN: String? = null,
    @SerialName("relay_dualstack") val relayDualstack: String? = null,
    @SerialName("relay_ip") val relayIP: String? = null,
    @SerialName("relay_ipv6") val relayIpv6: String? = null,
    @SerialName("relay_port") val relayPort: Int? = null,
)
