/*
 * Holds the server section of a JSON reply for kotlinx.serialization; each property is nullable
 * with a null default, so a missing key decodes to null instead of failing.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "interface" maps to interfaces because interface is a Kotlin keyword.
 */
@Serializable
data class QcServer(

	@SerialName("ddns")
	val ddns: String? = null,

	@SerialName("ds_state")
	val dsState: String? = null,

	@SerialName("external")
	val external: QcExternal? = null,

	@SerialName("fqdn")
	val fqdn: String? = null,

	@SerialName("gateway")
	val gateway: String? = null,

	@SerialName("interface")
	val interfaces: List<QcInterface>? = null,

	@SerialName("ipv6_tunnel")
	val ipv6Tunnel: List<String>? = null,

	@SerialName("serverID")
	val serverID: String? = null,

	@SerialName("tcp_punch_port")
	val tcpPunchPort: Int? = null,

	@SerialName("udp_punch_port")
	val udpPunchPort: Int? = null,

	@SerialName("version")
	val version: String? = null
)
