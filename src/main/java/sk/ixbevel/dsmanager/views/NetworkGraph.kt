/*
 * Plots upload and download traffic as two filled lines over a list of utilization samples.
 * setUtilizationData builds both data sets through createDataSet, using each sample's list index
 * as x and its upload or download as y, and attaches the sample itself as the entry data. It then
 * replaces the chart data and redraws. The init block sets up axes, touch and no-data text, then
 * calls setUtilizationData with null so the chart starts with two named sets. addEntryIfNew relies
 * on that attached sample to skip appending an entry whose timestamp matches the last one.
 */
package sk.ixbevel.dsmanager.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.chart.AxisValueFormatter
import app.utilization.Utilization
import app.billing.util.resolveColor
import timber.log.Timber

class NetworkGraph(context: Context, attrs: AttributeSet) : LineChart(context, attrs, 0) {

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		Timber.d("Network attach ${hashCode()}")
	}

	// Adds the entry only when its timestamp differs from the last entry in the set
	fun ILineDataSet.addEntryIfNew(entry: Entry) {
		// Entries whose data is not a Utilization give null here, so two such entries count as the
		// same timestamp and the second is skipped.
		val newEntry = entry.data as? Utilization
		// An empty set has no last entry, so its timestamp compares as null and the first entry
		// with a real timestamp is always added.
		val lastEntry = if (entryCount > 0) getEntryForIndex(entryCount - 1) else null
		val last = lastEntry?.data as? Utilization

		if (last?.timestamp != newEntry?.timestamp) {
			addEntry(entry)
		}
	}

	fun createDataSet(data: List<Entry>?, dataName: String, @ColorInt dataColor: Int, fillDrawable: Drawable?): ILineDataSet {
		// Both sets share this styling and differ only in name, colour and fill drawable. Values
		// and highlight lines are turned off, leaving just the line, small solid dots and the
		// fill.
		return LineDataSet(data, dataName).apply {
			lineWidth = 2.5f
			setCircleRadius(1.25f)

			setCircleColor(dataColor)
			setDrawCircleHole(false)

			color = dataColor

			setDrawFilled(true)
			this.fillDrawable = fillDrawable

			setDrawVerticalHighlightIndicator(false)
			setDrawHorizontalHighlightIndicator(false)
			setDrawValues(false)
		}
	}

	fun setUtilizationData(utilizationMap: List<Utilization>?) {

		@ColorInt val uploadColor = context.resolveColor(R.attr.network_upload)
		// x comes from the position in the list, not the timestamp. Three samples give x values 0,
		// 1 and 2 whatever their times. A null list passes null through the whole chain.
		val uploadSet = createDataSet(
				utilizationMap
						?.asSequence()
						?.mapIndexed { index, util ->
							Entry(index.toFloat(), util.upload.toFloat(), util)
						}
						?.toList(),
				"upload_set",
				uploadColor,
				context.getDrawable(R.drawable.network_fade_upload))

		@ColorInt val downloadColor = context.resolveColor(R.attr.network_download)

		val downloadSet = createDataSet(utilizationMap?.asSequence()?.mapIndexed { i, util ->
			Entry(i.toFloat(), util.download.toFloat(), util)
		}?.toList(), "download_set", downloadColor, context.getDrawable(R.drawable.network_fade_download))
		// Assigning new data replaces both sets together, and invalidate schedules the redraw.
		data = LineData(listOf(uploadSet, downloadSet))
		invalidate()
	}

	init {

		description.isEnabled = false
		isTouchEnabled = true


		setDrawMarkers(false)
		legend.isEnabled = false
		setNoDataText(context.getString(R.string.No_Data))
		setNoDataTextColor(context.resolveColor(R.attr.network_upload))
		setDrawBorders(false)

		axisLeft.isEnabled = true
		// Only the left axis is shown, with its labels formatted by AxisValueFormatter. The right
		// and x axes stay off.
		axisLeft.valueFormatter = AxisValueFormatter()
		axisLeft.textColor = Color.WHITE

		axisRight.isEnabled = false
		xAxis.isEnabled = false

		isDragEnabled = true
		setScaleEnabled(true)
		setPinchZoom(false)
		isDoubleTapToZoomEnabled = false

		setUtilizationData(null)
	}
}
