/*
 * Describes the decoded reply for a package listing: a result with a success flag, an error and a
 * data block that holds a total and a list of packages. Each package carries its id, name and
 * version plus an optional detail block with install state and current status. Every property is
 * nullable and defaults to null, so absent JSON keys decode as null, and SerialName maps the
 * snake_case keys to these properties.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import app.control.parse.DsUnknownSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError
import sk.ixbevel.dsmanager.sdk.model.abs.DsUnknown

/**
 * Overrides the three ApiResult properties, so this reply is read through the same success, error
 * and data members as ApiResult.
 */
@Serializable
data class DsPackages(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {

    /**
     * Total is decoded on its own and is not derived from the size of packages.
     */
    @Serializable
    data class Data(
        val total: Int? = null,
        val packages: List<Item>? = null,
    )


    @Serializable
    data class Item(
        val id: String? = null,
        val name: String? = null,
        val version: String? = null,
        val additional: AdditionalInfo? = null,
    )


    /**
     * Both status and statusOrigin use the Status enum, and availableOperation is decoded by
     * DsUnknownSerializer into a DsUnknown rather than into a fixed type.
     */
    @Serializable
    data class AdditionalInfo(
        val autoupdate: Boolean? = null,
        @SerialName("available_operation") @Serializable(DsUnknownSerializer::class) val availableOperation: DsUnknown? = null,
        val beta: Boolean? = null,
        @SerialName("ctl_uninstall") val ctlUninstall: Boolean? = null,
        val description: String? = null,
        val distributor: String? = null,
        @SerialName("distributor_url") val distributorUrl: String? = null,
        @SerialName("dsm_apps") val dsmApps: String? = null,
        @SerialName("install_type") val installType: String? = null,
        @SerialName("installed_info") val installedInfo: InstalledInfo? = null,
        @SerialName("is_uninstall_pages") val isUninstallPages: Boolean? = null,
        val maintainer: String? = null,
        @SerialName("maintainer_url") val maintainerUrl: String? = null,
        @SerialName("report_beta_url") val reportBetaUrl: String? = null,
        @SerialName("silent_upgrade") val silentUpgrade: Boolean? = null,
        val startable: Boolean? = null,
        val status: Status? = null,
        @SerialName("status_origin") val statusOrigin: Status? = null,
        @SerialName("updated_at") val updatedAt: String? = null,
        @SerialName("support_center") val supportCenter: Boolean? = null,
    )


    /**
     * Decoded from the nested installed_info object of a package's detail block.
     */
    @Serializable
    data class InstalledInfo(
        @SerialName("is_brick") val isBrick: Boolean? = null,
        @SerialName("is_broken") val isBroken: Boolean? = null,
        val path: String? = null,
    )


    @Serializable
    enum class Status {
        // Constant names differ from the wire strings: "stop" decodes to STOPPED and
        // "version_limit" to REPAIR_REQUIRED. The wire value "UNKNOWN" is upper case, unlike the
        // others.
        @SerialName("running") RUNNING,
        @SerialName("stop") STOPPED,
        @SerialName("non_support") COMPATIBILITY_ISSUE,
        @SerialName("non_installed") NOT_INSTALLED,
        @SerialName("non_installed_assume") NOT_INSTALLED_ASSUME,
        @SerialName("loading") LOADING,
        @SerialName("installing") INSTALLING,
        @SerialName("upgrading") UPDATING,
        @SerialName("repairing") REPAIRING,
        @SerialName("starting") STARTING,
        @SerialName("stopping") STOPPING,
        @SerialName("uninstalling") UNINSTALLING,
        @SerialName("broken") BROKEN,
        @SerialName("version_limit") REPAIR_REQUIRED,
        @SerialName("checking") CHECKING,
        @SerialName("UNKNOWN") UNKNOWN,
    }
}
