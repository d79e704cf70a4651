/*
 * Shows a pie chart with a large transparent hole and draws a grey ring behind the slices.
 * onSizeChanged works out the ring's radius and stroke width from the chart's current radius and
 * hole percentage. onDraw draws the ring before calling super, so the slices paint over it.
 */
package sk.ixbevel.dsmanager.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import sk.ixbevel.dsmanager.R
import app.billing.util.resolveColor

class StorageGraph(context: Context, attrs: AttributeSet) : PieChart(context, attrs, 0) {

	val colorPalette = listOf(
			context.getColor(R.color.color_blue),
			context.getColor(R.color.color_orange),
			context.getColor(R.color.color_green),
			context.getColor(R.color.color_red),
			context.getColor(R.color.color_yellow),
			context.getColor(R.color.color_pink))

	private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		strokeWidth = 12f
		style = Paint.Style.STROKE
		strokeJoin = Paint.Join.ROUND
		strokeCap = Paint.Cap.ROUND
		color = context.resolveColor(R.attr.progress_color_grey)
	}

	/**
	 * Read when the view is built, before any layout, and replaced on every size change.
	 */
	private var circleRadius = radius

	init {
		description.isEnabled = false
		// Touch is switched on here but turned off again at the end of init, and the later call
		// decides the final state.
		setTouchEnabled(true)
		setDrawMarkers(false)
		legend.isEnabled = false
		setNoDataText(context.getString(R.string.No_Data))
		setNoDataTextColor(context.resolveColor(R.attr.network_upload))
		isDrawHoleEnabled = true
		setHoleColor(Color.TRANSPARENT)
		setTransparentCircleColor(Color.WHITE)
		setTransparentCircleAlpha(110)
		setExtraLeftOffset(20f)
		setExtraTopOffset(0f)
		setExtraRightOffset(20f)
		setExtraBottomOffset(0f)
		// The hole radius is a percentage of the pie radius, so 88 leaves a thin band of slices.
		holeRadius = 88f
		setDrawCenterText(false)
		isRotationEnabled = false
		isHighlightPerTapEnabled = false
		rotation = 90f

		setTouchEnabled(false)
	}

	@SuppressLint("CanvasSize")
	override fun onDraw(canvas: Canvas?) {
		// The ring is centred on the canvas and drawn before the chart so the slices overlay it.
		canvas?.drawCircle(canvas.width / 2f, canvas.height / 2f, circleRadius, arcPaint)
		super.onDraw(canvas)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// For a radius of 200, the hole ends at 176, the ring sits at 188 and its stroke is 10.
		val holeRatio = holeRadius / 100f
		val middleHole = radius * holeRatio
		// Background ring sits midway between the outer edge and the hole
		circleRadius = (radius + middleHole) / 2f
		arcPaint.strokeWidth = radius * 0.05f
	}
}
