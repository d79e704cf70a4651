// BUILD SCAFFOLDING of the `api` helper, not part of the app: copies of formatBytes and toJsonArray from
// ViewBindingsKt.kt, so that the API layer compiles before ViewBindingsKt.kt is in the build. Delete this file and
// its line in src/build/sources/api.txt as soon as ViewBindingsKt.kt is listed (it then defines both).
package app.billing.util

import sdk.api.unit.DataUnit
import kotlin.math.ln
import kotlin.math.pow

fun formatBytes(bytes: Long?, decimalPlaces: Int = 0, siUnit: Boolean = true, dataUnit: DataUnit = DataUnit.BYTE): String {
    if (bytes == null) return "-- B"
    val threshold = if (siUnit) 1000 else 1024
    if (bytes < threshold) return "$bytes B"
    val exp = (ln(bytes.toDouble()) / ln(threshold.toDouble())).toInt()
    val pre = (if (siUnit) "kMGTPE" else "KMGTPE")[exp - 1] + if (siUnit) "" else "i"
    val unit = if (dataUnit == DataUnit.BYTE) "B" else "b"
    return String.format("%.${decimalPlaces}f %s%s", bytes / threshold.toDouble().pow(exp), pre, unit)
}

fun List<String>.toJsonArray() = joinToString(separator = "\",\"", prefix = "[\"", postfix = "\"]")
