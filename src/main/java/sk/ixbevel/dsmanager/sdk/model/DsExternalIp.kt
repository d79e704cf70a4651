/*
 * Models a serializable API response with a success flag, an error and a payload giving the DDNS
 * hostname and external IP.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Every property defaults to null, so JSON that leaves out any key still decodes.
 */
@Serializable
data class DsExternalIp(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null): ApiResult {
    /**
     * The SerialName annotations map the snake_case JSON keys onto these properties.
     */
    @Serializable
    data class Data(
        @SerialName("ddns_hostname") val ddnsHostname: String? = null,
        @SerialName("external_ip") val externalIP: String? = null
    )
}
