/*
 * Declares kotlinx-serializable models for a FileStation background-task listing, nested inside
 * DsFileStation. DsBackgroundTasks fulfils ApiResult with success, error and data; Data wraps the
 * task Items, and each Item may carry Params. Every property is nullable with a null default, so
 * missing JSON keys decode to null.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

class DsFileStation {

//  region Models
    // Response listing the FileStation background tasks
    @Serializable
    data class DsBackgroundTasks(
        override val success: Boolean? = null,
        override val error: DsError? = null,
        override val data: Data? = null,
    ) : ApiResult {

        /**
         * Offset and total are plain Ints read beside the tasks list, and the code never checks
         * them against its size.
         */
        @Serializable
        data class Data(
            val offset: Int? = null,
            val tasks: List<Item>? = null,
            val total: Int? = null
        )

        /**
         * Only processed_size and processing_path are renamed through SerialName; other JSON keys
         * match the Kotlin names, such as taskid and crtime.
         */
        @Serializable
        data class Item(
            val api: String? = null,
            val crtime: Int? = null,
            val finished: Boolean? = null,
            val method: String? = null,
            val params: Params? = null,
            val path: String? = null,
            @SerialName("processed_size")
            val processedSize: Long? = null,
            @SerialName("processing_path")
            val processingPath: String? = null,
            val progress: Double? = null,
            val taskid: String? = null,
            val total: Long? = null,
            val version: Int? = null
        )

        /**
         * Here path is a list of strings, while Item.path is a single string.
         */
        @Serializable
        data class Params(
            @SerialName("accurate_progress")
            val accurateProgress: Boolean? = null,
            @SerialName("dest_folder_path")
            val destFolderPath: String? = null,
            val overwrite: Boolean? = null,
            val path: List<String>? = null,
            @SerialName("remove_src")
            val removeSrc: Boolean? = null
        )
    }
//endregion


}
