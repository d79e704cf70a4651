/*
 * Describes a serializable API result that implements ApiResult, holding a success flag, an error
 * and an optional list of log entries, each with a priority.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsLatestLogs(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: DsLatestLogs.Data? = null
) : ApiResult {
    @Serializable
    data class Data(
        val logs: List<DsLatestLogs.Log>? = null
    )

    /**
     * Every field is nullable and defaults to null, so keys missing from the input decode as null.
     */
    @Serializable
    data class Log(
        val fac: String? = null,
        val host: String? = null,
        val ldate: String? = null,
        val ltime: String? = null,
        val msg: String? = null,
        val prio: Prio? = null,
        val prog: String? = null
    )

    @Serializable
    enum class Prio {
        /**
         * Maps the wire strings to constants; UNKNOWN has no SerialName, so it matches only the
         * literal "UNKNOWN".
         */
        @SerialName("info")
        INFO,

        @SerialName("warning")
        WARNING,

        @SerialName("err")
        ERR,

        UNKNOWN
    }
}
