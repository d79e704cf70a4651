/*
 * Describes a utilization response as a tree of serializable data classes that
 * kotlinx.serialization decodes from JSON. DsUtilization fills the success, error and data members
 * required by ApiResult, and the payload sits in Data, which groups the per-subsystem classes
 * nested below. Every property is nullable and defaults to null, so any key missing from the JSON
 * decodes to null instead of failing. Callers must null-check at each level, for example
 * data?.cpu?.loadUser. Space reuses DiskTotal, HDD and Lun, so those JSON shapes must stay the
 * same wherever they appear.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * The top-level wrapper has no defaults that hide failure, so an error reply decodes with data
 * left null and only success and error set.
 */
@Serializable
data class DsUtilization(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null
) : ApiResult {
    @Serializable
    data class Data(
        @JvmField
        val cpu: CPU? = null,
        @JvmField
        val memory: RAM? = null,
        val disk: Disk? = null,
        val gpu: Gpu? = null,
        @JvmField
        val network: List<Network>? = null,
        @JvmField
        val time: Long? = null,
        val lun: List<Lun>? = null,
        val space: Space? = null,
        val nfs: List<Nfs>? = null
    )

    @Serializable
    data class CPU(
        @SerialName("15min_load") val load15Min: Int? = null,
        @SerialName("5min_load") val load5Min: Int? = null,
        @SerialName("1min_load") val load1Min: Int? = null,
        @JvmField
        @SerialName("other_load") val loadOther: Int? = null,
        @JvmField
        @SerialName("system_load") val loadSystem: Int? = null,
        @JvmField
        @SerialName("user_load") val loadUser: Int? = null,
        @SerialName("device") val device: String? = null
    )

    /**
     * All memory figures are Int, so any value the JSON reports above Int range makes decoding
     * throw rather than wrap.
     */
    @Serializable
    data class RAM(
        @SerialName("avail_real") val availReal: Int? = null,
        @SerialName("avail_swap") val availSwap: Int? = null,
        @SerialName("buffer") val buffer: Int? = null,
        @SerialName("cached") val cached: Int? = null,
        @SerialName("device") val device: String? = null,
        @SerialName("memory_size") val memorySize: Int? = null,
        @JvmField
        @SerialName("real_usage") val realUsage: Int? = null,
        @SerialName("si_disk") val siDisk: Int? = null,
        @SerialName("so_disk") val soDisk: Int? = null,
        @SerialName("swap_usage") val swapUsage: Int? = null,
        @SerialName("total_real") val totalReal: Int? = null,
        @SerialName("total_swap") val totalSwap: Int? = null
    )

    /**
     * The JSON key disk maps to the list property disks, while total holds the aggregate in the
     * same DiskTotal shape that Space uses.
     */
    @Serializable
    data class Disk(
        @SerialName("disk") val disks: List<HDD>? = null,
        @SerialName("total") val total: DiskTotal? = null,
    )

    /**
     * HDD is also the element type of Space.volume, so adding a field here changes both decoded
     * lists.
     */
    @Serializable
    data class HDD(
        @SerialName("device") val device: String? = null,
        @SerialName("display_name") val displayName: String? = null,
        @SerialName("read_access") val readAccess: Int? = null,
        @SerialName("read_byte") val readByte: Int? = null,
        @SerialName("type") val type: String? = null,
        @SerialName("utilization") val utilization: Int? = null,
        @SerialName("write_access") val writeAccess: Int? = null,
        @SerialName("write_byte") val writeByte: Int? = null,
    )

    /**
     * DiskTotal holds the same counters as HDD but has no display_name or type keys.
     */
    @Serializable
    data class DiskTotal(
        @SerialName("device") val device: String? = null,
        @SerialName("read_access") val readAccess: Int? = null,
        @SerialName("read_byte") val readByte: Int? = null,
        @SerialName("utilization") val utilization: Int? = null,
        @SerialName("write_access") val writeAccess: Int? = null,
        @SerialName("write_byte") val writeByte: Int? = null,
    )

    /**
     * Each GPU memory figure is decoded on its own, and no relation between free, used and total
     * is checked.
     */
    @Serializable
    data class Gpu(
        @SerialName("device") val device: String? = null,
        @SerialName("gpu_memory_free") val gpuMemoryFree: Int? = null,
        @SerialName("gpu_memory_total") val gpuMemoryTotal: Int? = null,
        @SerialName("gpu_memory_used") val gpuMemoryUsed: Int? = null,
        @SerialName("gpu_memory_utilization") val gpuMemoryUtilization: Int? = null,
        @SerialName("gpu_utilization") val gpuUtilization: Int? = null,
    )

    /**
     * rx and tx are Long, unlike most counters in this model, so byte counts beyond Int range
     * still decode.
     */
    @Serializable
    data class Network(
        @JvmField
        @SerialName("device") val device: String? = null,
        @JvmField
        @SerialName("rx") val rx: Long? = null,
        @JvmField
        @SerialName("tx") val tx: Long? = null,
    )

    /**
     * Lun appears both in Data.lun and in Space.lun, and both lists decode into this same class.
     */
    @Serializable
    data class Lun(
        @SerialName("device") val device: String? = null,
        @SerialName("path") val path: String? = null,
        @SerialName("queue_exe") val queueExe: Int? = null,
        @SerialName("queue_que") val queueQue: Int? = null,
        @SerialName("queue_wbk") val queueWbk: Int? = null,
        @SerialName("read_avg_cmd_size") val readAvgCmdSize: Int? = null,
        @SerialName("read_avg_latency") val readAvgLatency: Int? = null,
        @SerialName("read_bytes") val readBytes: Int? = null,
        @SerialName("read_cmd_count") val readCmdCount: Int? = null,
        @SerialName("rx_avg_latency") val rxAvgLatency: Int? = null,
        @SerialName("total_cmd_count") val totalCmdCount: Int? = null,
        @SerialName("total_io_latency") val totalIoLatency: Int? = null,
        @SerialName("total_iops") val totalIops: Int? = null,
        @SerialName("total_throughput") val totalThroughput: Int? = null,
        @SerialName("tx_avg_latency") val txAvgLatency: Int? = null,
        @SerialName("type") val type: String? = null,
        @SerialName("uuid") val uuid: String? = null,
        @SerialName("write_avg_cmd_size") val writeAvgCmdSize: Int? = null,
        @SerialName("write_avg_latency") val writeAvgLatency: Int? = null,
        @SerialName("write_bytes") val writeBytes: Int? = null,
        @SerialName("write_cmd_count") val writeCmdCount: Int? = null
    )

    /**
     * Space groups totals, volumes and LUN entries by reusing the DiskTotal, HDD and Lun shapes.
     */
    @Serializable
    data class Space(
        @SerialName("total") val total: DiskTotal? = null,
        @SerialName("volume") val volume: List<HDD>? = null,
        @SerialName("lun") val lun: List<Lun>? = null
    )

    /**
     * The SerialName keys mix cases, as in read_OPS, and matching is case-sensitive, so the exact
     * spelling must be kept.
     */
    @Serializable
    data class Nfs(
        @SerialName("device") val device: String? = null,
        @SerialName("read_OPS") val readOps: Int? = null,
        @SerialName("read_max_latency") val readMaxLatency: Int? = null,
        @SerialName("total_OPS") val totalOps: Int? = null,
        @SerialName("total_max_latency") val totalMaxLatency: Int? = null,
        @SerialName("write_OPS") val writeOps: Int? = null,
        @SerialName("write_max_latency") val writeMaxLatency: Int? = null
    )
}
