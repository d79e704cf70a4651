/*
 * Describes an API info response, decoded by kotlinx.serialization, exposing success, error and
 * auth API details through ApiResult.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsApiInfo(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null
) : ApiResult {

    /**
     * Properties map to the dotted JSON keys named in SerialName, and an absent key decodes to
     * null.
     */
    @Serializable
    data class Data(
        @SerialName("SYNO.API.Auth") val apiAuth: ApiDetail? = null,
        @SerialName("SYNO.API.Auth.Key") val apiAuthKey: ApiDetail? = null
    )

    /**
     * All fields default to null, so partial entries still decode.
     */
    @Serializable
    data class ApiDetail(
        val maxVersion: Int? = null,
        val minVersion: Int? = null,
        val path: String? = null,
        val requestFormat: String? = null
    )

}
