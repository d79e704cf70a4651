package sk.ixbevel.dsmanager.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import h.c.a.a.b.c
import h.c.a.a.d.f_2
import h.c.a.a.d.h_2
import h.c.a.a.g.b.e_2
import h.c.a.a.k.g_2
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.chart.AxisValueFormatter
import sk.ixbevel.dsmanager.screens.utilization.Utilization
import sk.ixbevel.dsmanager.util.resolveColor
import timber.log.Timber

class NetworkGraph(context: Context, attrs: AttributeSet) : c(context, attrs, 0) {

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		Timber.d("Network attach ${hashCode()}")
	}

	// Adds the entry only when its timestamp differs from the last entry in the set
	fun e_2.removeRepeatedEntry(entry: f_2) {
		// An entry without a Utilization payload counts as having a null timestamp. Two nulls
		// compare equal, so such an entry is dropped when the last one also has none, including
		// when the set is empty.
		val newEntry = entry.g as? Utilization
		val lastEntry = if (g0() > 0) o0(g0() - 1) else null
		val last = lastEntry?.g as? Utilization

		if (last?.timestamp != newEntry?.timestamp) {
			m(entry)
		}
	}

	/**
	 * data may be null; init relies on this to build two empty sets.
	 */
	fun createDataSet(data: List<f_2>?, dataName: String, @ColorInt dataColor: Int, fillDrawable: Drawable?): e_2 {
		return h_2(data, dataName).apply {
			A = g_2.d(2.5f)
			F = g_2.d(1.25f)

			// The lists are reset so each set carries exactly one colour, whatever h_2 started
			// with.
			if (D == null) D = ArrayList()
			D.clear()
			D.add(dataColor)
			K = false

			if (a_4 == null) a_4 = ArrayList()
			a_4.clear()
			a_4.add(dataColor)

			B = true
			y = fillDrawable

			u = false
			v = false
			j = false
		}
	}

	fun setUtilizationData(utilizationMap: List<Utilization>?) {

		@ColorInt val uploadColor = context.resolveColor(R.attr.network_upload)
		val uploadSet = createDataSet(
				utilizationMap
						?.asSequence()
						?.mapIndexed { index, util ->
							f_2(index.toFloat(), util.upload, util)
						}
						?.toList(),
				"upload_set",
				uploadColor,
				context.getDrawable(R.drawable.network_fade_upload))

		@ColorInt val downloadColor = context.resolveColor(R.attr.network_download)

		val downloadSet = createDataSet(utilizationMap?.asSequence()?.mapIndexed { i, util ->
			f_2(i.toFloat(), util.download, util)
		}?.toList(), "download_set", downloadColor, context.getDrawable(R.drawable.network_fade_download))
		// Upload is added before download, so download is drawn over it.
		data = h.c.a.a.d.g_2(listOf(uploadSet, downloadSet))
		invalidate()
	}

	init {

		description.a_4 = false
		isTouchEnabled = true


		setDrawMarkers(false)
		legend.a_4 = false
		setNoDataText(context.getString(R.string.No_Data))
		setNoDataTextColor(context.resolveColor(R.attr.network_upload))
		setDrawBorders(false)

		axisLeft.a_4 = true
		axisLeft.f = AxisValueFormatter()
		axisLeft.e = Color.WHITE

		axisRight.a_4 = false
		xAxis.a_4 = false

		isDragEnabled = true
		setScaleEnabled(true)
		setPinchZoom(false)
		isDoubleTapToZoomEnabled = false

		// Starts with empty upload and download sets.
		setUtilizationData(null)
	}
}
