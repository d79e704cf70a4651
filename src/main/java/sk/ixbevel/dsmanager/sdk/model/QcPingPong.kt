/*
 * Holds three optional Boolean flags and an ezid string decoded from one JSON object.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QcPingPong(
    @SerialName("boot_done") val bootDone: Boolean? = null,
    @SerialName("disk_hibernation") val diskHibernation: Boolean? = null,
    val ezid: String? = null,
    val success: Boolean? = null,
)
