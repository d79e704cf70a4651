/*
 * Formats chart axis values as byte sizes via formatBytes.
 */
package sk.ixbevel.dsmanager.chart

import app.billing.util.formatBytes
import com.github.mikephil.charting.formatter.ValueFormatter

/** Labels the traffic graph's value axis in bytes, as the upload and download labels show them. */
class AxisValueFormatter : ValueFormatter() {
    /**
     * toLong drops the fraction first, so 1536.9 is formatted as 1536 bytes.
     */
    override fun getFormattedValue(value: Float): String = formatBytes(value.toLong())
}
