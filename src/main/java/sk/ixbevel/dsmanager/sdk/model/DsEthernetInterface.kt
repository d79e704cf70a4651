/*
 * Describes a decoded response that lists network interfaces: the outer class holds a success
 * flag, an error and a list of entries, one per interface. Every property defaults to null, so a
 * key missing from the JSON decodes as null instead of failing.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * success, error and data override ApiResult members, so this response can be handled through that
 * shared type; data may be null or empty.
 */
@Serializable
data class DsEthernetInterface(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: List<Data>? = null,
) : ApiResult {
    /**
     * Fields without SerialName use their own name as the JSON key, for example ifname, while
     * snake_case keys map onto camelCase properties.
     */
    @Serializable
    data class Data(
        val block: Int? = null,
        val dns: String? = null,
        val duplex: Boolean? = null,
        @SerialName("enable_ha_ip")
        val enableHaIp: Boolean? = null,
        @SerialName("enable_vlan")
        val enableVlan: Boolean? = null,
        val gateway: String? = null,
        @SerialName("ha_local_ip")
        val haLocalIp: String? = null,
        @SerialName("ha_local_mask")
        val haLocalMask: String? = null,
        val ifname: String? = null,
        val ip: String? = null,
        val ipv6: List<String>? = null,
        @SerialName("is_default_gateway")
        val isDefaultGateway: Boolean? = null,
        @SerialName("is_main_ha_ip")
        val isMainHaIp: Boolean? = null,
        val mask: String? = null,
        val mtu: Int? = null,
        @SerialName("mtu_config")
        val mtuConfig: Int? = null,
        val nat: Boolean? = null,
        val speed: Int? = null,
        val status: String? = null,
        val type: String? = null,
        @SerialName("use_dhcp")
        val useDhcp: Boolean? = null,
        @SerialName("vlan_id")
        val vlanId: Int? = null,
    )
}
