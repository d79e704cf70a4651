/*
 * Serializable response models for container calls: listing containers, reading per-container
 * resource usage, and starting a container. Each response wrapper implements ApiResult with
 * nullable success, error and data, and its nested Data holds the payload. List entries are
 * ContainerData, whose status decodes into the Status enum.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Holds no state or members of its own; it only groups the nested models under one name.
 */
class DsDocker {

    @Serializable
    data class Container(
        override val success: Boolean? = null,

        override val error: DsError? = null,

        override val data: Data? = null
    ) : ApiResult {
        /**
         * The paging fields limit, offset and total all default to null, so a reply missing any of
         * them still decodes.
         */
        @Serializable
        data class Data(

            val containers: List<ContainerData>? = null,

            val limit: Int? = null,

            val offset: Int? = null,

            val total: Int? = null

        )

    }

    /**
     * status is the only property without a default, so an entry lacking a status key fails to
     * decode.
     */
    @Serializable
    data class ContainerData(
        val id: String? = null,

        val cmd: String? = null,

        val created: Int? = null,

        val exporting: Boolean? = null,

        @SerialName("finish_time")
        val finishTime: Int? = null,

        val image: String? = null,

        @SerialName("is_ddsm")
        val isDdsm: Boolean? = null,
        @SerialName("is_package")
        val isPackage: Boolean? = null,
        val status: Status,
        val name: String? = null,
        @SerialName("up_status")
        val upStatus: String? = null,
        @SerialName("up_time")
        val upTime: Int? = null,
    )

    /**
     * UNKNOWN has no SerialName, so it matches only the literal string "UNKNOWN".
     */
    @Serializable
    enum class Status {
        @SerialName("running")
        RUNNING,

        @SerialName("stopped")
        STOPPED,

        UNKNOWN;
    }

    @Serializable
    data class ContainersResources(
        override val success: Boolean? = null,

        override val error: DsError? = null,

        override val data: Data? = null
    ) : ApiResult {
        @Serializable
        data class Data(
            val resources: List<Resource>? = null
        )

        /**
         * memoryPercent has no SerialName, so the JSON key must be exactly "memoryPercent".
         */
        @Serializable
        data class Resource(
            val cpu: Double? = null,
            val memory: Long? = null,
            val memoryPercent: Double? = null,
            val name: String? = null
        )
    }

    @Serializable
    data class DsContainerStartResponse(
        override val success: Boolean? = null,

        override val error: DsError? = null,

        override val data: Data? = null
    ) : ApiResult {
        /**
         * Unlike Resource, memory here is a Double rather than a Long.
         */
        @Serializable
        data class Data(
            val cpu: Double? = null,
            val memory: Double? = null,
            val memoryPercent: Double? = null,
            val name: String? = null,
            @SerialName("start_dependent_container")
            val startDependentContainer: Boolean? = null
        )
    }
}
