/*
 * Serializable login response implementing ApiResult, with an optional success flag, error, and
 * data carrying sid and did strings.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Every property defaults to null, so kotlinx.serialization accepts payloads that omit any of
 * these keys.
 */
@Serializable
data class DsLogin(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {
    @Serializable
    data class Data(
        val sid: String? = null,
        val did: String? = null,
    )
}
