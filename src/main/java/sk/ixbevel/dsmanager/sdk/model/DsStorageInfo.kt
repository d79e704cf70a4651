/*
 * Models a storage status response as serializable data: an outer success/error/data wrapper
 * satisfying ApiResult, whose data holds optional lists of disk and volume entries. Sizes arrive
 * as text, and VolInfo parses them to Long to build display strings when the object is created.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.billing.util.formatBytes
import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Every property defaults to null, so keys missing from the response decode as null instead of
 * failing.
 */
@kotlinx.serialization.Serializable
data class DsStorageInfo(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {
    /**
     * Either list may be absent, which leaves it null rather than empty.
     */
    @Serializable
    data class Data(
        @SerialName("hdd_info")
        val hddInfo: List<HddInfo>? = null,
        @SerialName("vol_info")
        val volInfo: List<VolInfo>? = null
    )

    /**
     * Properties without SerialName use their Kotlin name as the JSON key, for example diskPath.
     * Only eboxOrder, order, pciSlot and temp are read as Int.
     */
    @Serializable
    data class HddInfo(
        val capacity: String? = null,
        val diskPath: String? = null,
        val diskType: String? = null,
        @SerialName("diskno")
        val diskNo: String? = null,
        @SerialName("ebox_order")
        val eboxOrder: Int? = null,
        val model: String? = null,
        val order: Int? = null,
        @SerialName("overview_status")
        val overviewStatus: String? = null,
        val pciSlot: Int? = null,
        val portType: String? = null,
        val status: String? = null,
        @SerialName("summary_status_category")
        val summaryStatusCategory: String? = null,
        @SerialName("summary_status_key")
        val summaryStatusKey: String? = null,
        val temp: Int? = null,
        @SerialName("testing_progress")
        val testingProgress: String? = null,
        @SerialName("testing_type")
        val testingType: String? = null,
        val volume: String? = null
    )

    /**
     * Derived values come from the constructor values, so displayName turns "volume_1" into
     * "Volume 1".
     */
    @Serializable
    data class VolInfo(
        @SerialName("desc")
        val desc: String? = null,
        @SerialName("inode_free")
        val inodeFree: String? = null,
        @SerialName("inode_total")
        val inodeTotal: String? = null,
        val name: String? = null,
        val status: String? = null,
        @SerialName("total_size")
        val totalSize: String? = null,
        @SerialName("vol_desc")
        val volDescription: String? = null,
        @SerialName("used_size")
        val usedSize: String? = null,
        val volume: String? = null,
    ) {
        // Display values derived from the raw fields; not part of the serialized form
        @Transient
        val displayName: String? = name?.replace("_", " ")?.capitalize()
        // toLongOrNull yields null for missing or non-integer text, so "1024" passes 1024L but
        // "1.5" passes null.
        @Transient
        val totalSizeText: String = formatBytes(totalSize?.toLongOrNull())
        // Parsed the same way as totalSize.
        @Transient
        val usedSizeText: String = formatBytes(usedSize?.toLongOrNull())
    }
}
