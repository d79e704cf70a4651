/*
 * Describes a UPS status response for kotlinx.serialization: DsUps supplies the success flag,
 * error and payload that ApiResult requires, Data holds the UPS settings and readings, and Status
 * names the UPS state. Every property is nullable with a null default, so a response that leaves
 * out a key still decodes, with that property null.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Overrides the three ApiResult members; the backticks let the property keep the name data, which
 * is also its JSON key.
 */
@Serializable
data class DsUps(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val `data`: Data? = null,
) : ApiResult {

    /**
     * SerialName maps each snake_case JSON key to a camelCase property; unannotated properties
     * such as charge or runtime must match the key exactly.
     */
    @Serializable
    data class Data(
        @SerialName(value = "ACL_enable")
        val aclEnable: Boolean? = null,
        @SerialName(value = "ACL_list")
        val aclList: List<String>? = null,
        val charge: Int? = null,
        @SerialName(value = "delay_time")
        val delayTime: Int? = null,
        val enable: Boolean? = null,
        val manufacture: String? = null,
        val mode: String? = null,
        val model: String? = null,
        @SerialName(value = "net_server_ip")
        val netServerIp: String? = null,
        val runtime: Int? = null,
        @SerialName(value = "shutdown_device")
        val shutdownDevice: Boolean? = null,
        @SerialName(value = "snmp_auth")
        val snmpAuth: Boolean? = null,
        @SerialName(value = "snmp_auth_key")
        val snmpAuthKey: Boolean? = null,
        @SerialName(value = "snmp_auth_type")
        val snmpAuthType: String? = null,
        @SerialName(value = "snmp_community")
        val snmpCommunity: String? = null,
        @SerialName(value = "snmp_mib")
        val snmpMib: String? = null,
        @SerialName(value = "snmp_privacy")
        val snmpPrivacy: Boolean? = null,
        @SerialName(value = "snmp_privacy_key")
        val snmpPrivacyKey: Boolean? = null,
        @SerialName(value = "snmp_privacy_type")
        val snmpPrivacyType: String? = null,
        @SerialName(value = "snmp_server_ip")
        val snmpServerIp: String? = null,
        @SerialName(value = "snmp_user")
        val snmpUser: String? = null,
        @SerialName(value = "snmp_version")
        val snmpVersion: String? = null,
        val status: Status? = null,
        @SerialName(value = "usb_ups_connect")
        val usbUpsConnect: Boolean? = null
    )

    /**
     * Decoding matches the status string against the SerialName values rather than the constant
     * names, so usb_ups_status_low_batt becomes USB_UPS_STATUS_LOW_BATTERY.
     */
    @Serializable
    enum class Status {
        // Renaming a constant leaves the expected strings unchanged, while editing a SerialName
        // changes which string decodes to that constant.
        @SerialName(value = "usb_ups_status_battery")
        USB_UPS_STATUS_BATTERY,

        @SerialName(value = "usb_ups_status_low_batt")
        USB_UPS_STATUS_LOW_BATTERY,

        @SerialName(value = "usb_ups_status_online")
        USB_UPS_STATUS_ONLINE,

        @SerialName(value = "usb_ups_status_unknown")
        UNKNOWN
    }
}
