/*
 * Models a system status API response for kotlinx.serialization, exposing success, error and
 * payload through ApiResult.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Every property defaults to null, so a response that omits any of these keys still decodes.
 */
@Serializable
data class DsSystemStatus(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null
) : ApiResult {

    /**
     * SerialName maps the snake_case JSON keys onto the crash, degraded-volume and upgrade fields.
     */
    @Serializable
    data class Data(
        @SerialName("is_disk_wcache_crashed") val isDiskWcacheCrashed: Boolean? = null,
        @SerialName("degrade_vol") val degradeVol: String? = null,
        @SerialName("crashed_vol") val crashedVol: String? = null,
        @SerialName("is_system_crashed") val isSystemCrashed: Boolean? = null,
        @SerialName("upgrade_ready") val upgradeReady: Boolean? = null
    )
}
