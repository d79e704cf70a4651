/*
 * Models a serializable task-action reply holding a success flag, an error and data that lists
 * each call's outcome; every field defaults to null, so absent keys decode as null.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsTaskActionResponse(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {
    /**
     * The key has_fail is read into hasFailed.
     */
    @Serializable
    data class Data(
        @SerialName("has_fail")
        val hasFailed: Boolean? = null,
        val result: List<Result>? = null,
    )

    /**
     * One entry per reported api and method call.
     */
    @Serializable
    data class Result(
        val api: String? = null,
        val method: String? = null,
        val success: Boolean? = null,
        val version: Int? = null,
    )
}
