/*
 * Decodes a current-connections response with kotlinx.serialization: the outer class carries the
 * common result fields, Data holds the list, system time and total, and Item describes one
 * connection. Every field defaults to null, so absent keys decode as null.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Current connections, carried in [data] next to the common result fields.
 */
@Serializable
data class DsCurrentConnection(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null
) : ApiResult {
    /**
     * Nothing ties total to the size of items, so it may differ.
     */
    @Serializable
    data class Data(
        val items: List<DsCurrentConnection.Item>? = null,
        val systime: String? = null,
        val total: Int? = null
    )

    /**
     * SerialName maps the JSON keys pid, can_be_kicked and user_can_be_disabled onto these
     * properties; the others use their own names as keys.
     */
    @Serializable
    data class Item(
        @SerialName("pid")
        val id: Int? = null,
        @SerialName("can_be_kicked")
        val canBeKicked: Boolean? = null,
        val descr: String? = null,
        val from: String? = null,
        val time: String? = null,
        val type: String? = null,
        @SerialName("user_can_be_disabled")
        val userCanBeDisabled: Boolean? = null,
        val who: String? = null,
    )
}
