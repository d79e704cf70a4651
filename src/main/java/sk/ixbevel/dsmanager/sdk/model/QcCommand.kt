/*
 * Models one command record that kotlinx.serialization reads from and writes to JSON.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three Boolean flags default to null, so JSON without is_gofile, stop_when_error or
 * stop_when_success still decodes.
 */
@Serializable
data class QcCommand(
    val command: String,
    val id: String,
    val version: Int,
    @SerialName("serverID") val serverId: String,
    @SerialName("is_gofile") val isGoFile: Boolean? = null,
    @SerialName("stop_when_error") val stopWhenError: Boolean? = null,
    @SerialName("stop_when_success") val stopWhenSuccess: Boolean? = null
)
