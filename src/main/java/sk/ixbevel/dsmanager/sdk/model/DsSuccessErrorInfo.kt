/*
 * An ApiResult holding only a success flag or error; every field defaults to null.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsSuccessErrorInfo(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null
) : ApiResult {

    /**
     * Empty: data carries no fields.
     */
    @Serializable
    class Data
}
