package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Result of an API request.
 *
 * @param success Indicates if the request was successful.
 * @param error Contains error information if the request failed.
 * @param data The data returned by the request, if any.
 */
@Serializable
data class DsTaskResults(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: List<Data>? = null
) : ApiResult {

    /**
     * Data containing information about a task.
     *
     * @param exitCode Exit code from task execution.
     * @param exitType Exit type from task execution.
     * @param scriptIn Script input content.
     * @param scriptOut Script output content.
     * @param startTime Start time of the task.
     * @param stopTime Stop time of the task.
     */
    @Serializable
    data class Data(
        @SerialName("exit_code")
        val exitCode: Int? = null,
        @SerialName("exit_type")
        val exitType: String? = null,
        @SerialName("script_in")
        val scriptIn: String? = null,
        @SerialName("script_out")
        val scriptOut: String? = null,
        @SerialName("start_time")
        val startTime: String? = null,
        @SerialName("stop_time")
        val stopTime: String? = null
    )
}
