/*
 * Decodes a package-status response into an optional success flag, an error and data holding a
 * total plus a list of package items.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional when
 * decoding.
 */
@Serializable
data class DsPackagesStatus(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {

    @Serializable
    data class Data(
        val total: Int? = null,
        val packages: List<Item>? = null,
    )

    /**
     * The dsmApps field reads the dsm_apps key.
     */
    @Serializable
    data class Item(
        val beta: Boolean? = null,
        @SerialName("dsm_apps") val dsmApps: String? = null,
        val id: String? = null,
        val status: String? = null,
    )
}
