/*
 * Describes the system information response as kotlinx.serialization classes that are decoded from
 * JSON. The outer type fills ApiResult's success, error and data fields, and the data field holds
 * the nested Data record. Data in turn holds lists of UsbDevice and SataDevice entries. Every
 * property is nullable and defaults to null, so a key missing from the payload leaves that
 * property null instead of failing the decode. The two DsUnknown fields are read through
 * DsUnknownSerializer rather than a typed structure.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import app.control.parse.DsUnknownSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError
import sk.ixbevel.dsmanager.sdk.model.abs.DsUnknown

/** Response carrying the system information. */
@Serializable
public data class DsSystemInfo(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {
    @Serializable
    public data class Data(
        @SerialName("cpu_clock_speed") val cpuClockSpeed: Int? = null,
        @SerialName("cpu_cores") val cpuCores: String? = null,
        @SerialName("cpu_family") val cpuFamily: String? = null,
        @SerialName("cpu_series") val cpuSeries: String? = null,
        @SerialName("cpu_vendor") val cpuVendor: String? = null,
        @SerialName("enabled_ntp") val enabledNtp: Boolean? = null,

        @Serializable(DsUnknownSerializer::class)
        @SerialName("external_pci_slot_info")
        val externalPciSlotInfo: DsUnknown? = null,

        @SerialName("firmware_date") val firmwareDate: String? = null,
        @SerialName("firmware_ver") val firmwareVer: String? = null,
        @SerialName("model") val model: String? = null,
        @SerialName("ntp_server") val ntpServer: String? = null,
        @SerialName("ram_size") val ramSize: Int? = null,
        @SerialName("sata_dev") val sataDevices: List<SataDevice>? = null,
        @SerialName("rp1") val rp1: Int? = null,
        @SerialName("rp2") val rp2: Int? = null,
        @SerialName("serial") val serialNumber: String? = null,
        @SerialName("support_esata") val supportEsata: String? = null,
        @SerialName("support_rp") val supportRp: Boolean? = null,
        @SerialName("sys_temp") val sysTemp: Int? = null,
        @SerialName("sys_tempwarn") val sysTempwarn: Boolean? = null,
        @SerialName("systempwarn") val systempwarn: Boolean? = null,
        @SerialName("temperature_warning") val temperatureWarning: Boolean? = null,
        @SerialName("time") val time: String? = null,
        @SerialName("time_zone") val timeZone: String? = null,
        @SerialName("time_zone_desc") val timeZoneDesc: String? = null,
        @SerialName("up_time") val upTime: String? = null,
        @SerialName("usb_dev") val usbDevices: List<UsbDevice>? = null,

        @Serializable(DsUnknownSerializer::class)
        @SerialName("sd_dev")
        val sdDevices: DsUnknown? = null,
    )

    @Serializable
    public data class UsbDevice(
        val cls: String? = null,
        val pid: String? = null,
        val producer: String? = null,
        val product: String? = null,
        val rev: String? = null,
        val vid: String? = null,
    )

    /**
     * This is one element of the sata_dev list. Its keys also match the property names as written,
     * so the payload must use the camelCase key "isEUnit".
     */
    @Serializable
    public data class SataDevice(
        val id: Int? = null,
        val isEUnit: Boolean? = null,
        val model: String? = null,
        val status: String? = null,
        val used: Boolean? = null,
    )
}
