/*
 * Maps the JSON keys control_host and relay_region to two optional strings, each null when its key
 * is absent.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QcEnv(
    @SerialName("control_host") val controlHost: String? = null,
    @SerialName("relay_region") val relayRegion: String? = null
)
