/*
 * Decodes the reply of a server upgrade check into an ApiResult, with every field nullable and
 * defaulting to null so that absent keys still decode.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsUpgradeServerCheck(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {

    /**
     * Payload carried in data; reboot and restart are kept as raw strings and are not interpreted
     * here.
     */
    @Serializable
    data class Data(
        val available: Boolean? = null,
        val reboot: String? = null,
        val restart: String? = null,
        val type: String? = null,
        val version: String? = null
    )
}
