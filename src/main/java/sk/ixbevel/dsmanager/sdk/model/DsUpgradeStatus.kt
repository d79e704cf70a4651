/*
 * Kotlinx serialization models for an upgrade-status response: the top-level success, error and
 * data override ApiResult, and data nests per-call results holding status entries with optional
 * patch details.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsUpgradeStatus(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {

    @Serializable
    data class Data(
        @SerialName("has_fail")
        val hasFail: Boolean? = null,
        val result: List<Result>? = null,
        @SerialName("allow_upgrade")
        val allowUpgrade: String? = null,
        val status: String? = null,
    )

    /**
     * Unlike every other field here, data has no default, so decoding fails when a result entry
     * lacks that key.
     */
    @Serializable
    data class Result(
        val api: String? = null,
        val data: List<ResultData>,
        val method: String? = null,
        val success: Boolean? = null,
        val version: Int? = null,
    )

    /**
     * Here allow_upgrade decodes as a Boolean, whereas Data reads the same key as a String.
     */
    @Serializable
    data class ResultData(
        @SerialName("allow_upgrade")
        val allowUpgrade: Boolean? = null,
        @SerialName("patch_info")
        val patchInfo: PatchInfo? = null,
        val status: String? = null,
    )

    @Serializable
    data class PatchInfo(
        val reboot: Boolean? = null,
        @SerialName("restart_all")
        val restartAll: Boolean? = null,
        @SerialName("restart_some")
        val restartSome: Boolean? = null,
        val upgradetype: String? = null,
    )

}
