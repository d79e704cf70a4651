/*
 * Holds a decoded error: a code, -1 if missing, and optional details listing types, running tasks
 * and a message.
 */
package sk.ixbevel.dsmanager.sdk.model.abs

import kotlinx.serialization.Serializable

@Serializable
data class DsError(@JvmField val code: Int = -1, @JvmField val errors: DsErrors? = null) {
    @Serializable
    data class DsErrors(val types: List<Types>? = null, val runningTasks: List<String>? = null, @JvmField val msg: String? = null) {
        @Serializable
        data class Types(val type: String? = null)
    }
}
