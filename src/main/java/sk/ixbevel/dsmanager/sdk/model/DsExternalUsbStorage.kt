/*
 * Models a JSON response that lists external USB storage devices, decoded with
 * kotlinx.serialization into an ApiResult with a success flag, an error and data. Data holds
 * devices, each device holds its partitions, and devices and partitions each report a Status.
 * Every field is nullable with a null default, so keys missing from the JSON leave nulls instead
 * of failing decoding.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsExternalUsbStorage(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null
) : ApiResult {
    @Serializable
    data class Data(val devices: List<Device>? = null)

    @Serializable
    data class Device(
        @SerialName("dev_id") val id: String? = null,
        @SerialName("dev_title") val title: String? = null,
        @SerialName("dev_type") val type: String? = null,
        val partitions: List<Partition>? = null,
        val product: String? = null,
        val status: Status? = null,
    )

    @Serializable
    data class Partition(
        @SerialName("dev_fstype") val devFStype: String? = null,
        val filesystem: String? = null,
        @SerialName("name_id") val id: String? = null,
        @SerialName("partition_title") val title: String? = null,
        @SerialName("share_name") val shareName: String? = null,
        val status: Status? = null,
        @SerialName("total_size_mb") val totalSizeMb: Int? = null,
        @SerialName("used_size_mb") val usedSizeMb: Int? = null,
    )

    @Serializable
    enum class Status {
        /**
         * Each SerialName maps the exact wire string to its constant; a status string not listed
         * here fails decoding under default decoder settings.
         */
        @SerialName("normal") NORMAL,
        @SerialName("init") INITIALIZING,
        @SerialName("hddfail") HDD_FAIL,
        @SerialName("usbbackup") USB_BACKUP,
        @SerialName("UNKNOWN") UNKNOWN
    }
}
