/*
 * Draws a gauge: a grey track arc, a coloured progress arc over it and centred text. The arcs
 * start at lower left, pass over the top and end at lower right, leaving a 135 degree gap at the
 * bottom. Setting progress clamps the value and animates animatedProgress toward it, redrawing on
 * every frame, and onDraw turns animatedProgress into the arc's sweep. onSizeChanged sets the
 * bounds, stroke widths, text size and gradient shader; until it runs the bounds are empty and
 * nothing visible is drawn.
 */
package sk.ixbevel.dsmanager.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import sk.ixbevel.dsmanager.R
import app.billing.util.resolveColor
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class ProgressGraph(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

	// #region CONSTANTS

	private val trackStrokeWidth = 21f
	private val progressInset = 17.5f
	private val progressStrokeWidth = 28f
	private val textSize = 91f

	// #region PRIVATE

	private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		strokeWidth = trackStrokeWidth
		style = Paint.Style.STROKE
		strokeJoin = Paint.Join.ROUND
		strokeCap = Paint.Cap.ROUND
		color = context.resolveColor(R.attr.progress_color_grey)
	}

	private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		strokeWidth = progressStrokeWidth
		style = Paint.Style.STROKE
		strokeJoin = Paint.Join.ROUND
		strokeCap = Paint.Cap.ROUND
		isDither = true
	}

	private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
		textSize = this@ProgressGraph.textSize
		color = context.resolveColor(R.attr.progress_color_grey)
	}

	private var progressAnimator: ValueAnimator? = null

	// #region RECT

	private val trackBounds = RectF(0f, 0f, 0f, 0f)
	private val progressBounds = RectF(0f, 0f, 0f, 0f)

	// #region CALCULATION

	private val startAngle = -202.5f
	private val sweepAngle = 225f
	private var animatedProgress = 0f

	private val interpolator = DecelerateInterpolator()

	// #region PUBLIC

	var centerText = "0 %"

	var progress: Float = 0.0f
		set(value) {
			// Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
			field = max(0f, min(1f, value))
			// A running animation is cancelled and the new one starts from the currently drawn
			// animatedProgress, so an interrupted move continues from where the arc is instead of
			// jumping.
			progressAnimator?.apply {
				if (isRunning) cancel()
			}

			progressAnimator = ValueAnimator.ofFloat(animatedProgress, field).apply {
				interpolator = this@ProgressGraph.interpolator
				addUpdateListener {
					animatedProgress = it.animatedValue as Float
					invalidate()
				}
				addListener(object : Animator.AnimatorListener {
					override fun onAnimationRepeat(animation: Animator?) {}
					override fun onAnimationEnd(animation: Animator?) { progressAnimator = null }
					override fun onAnimationCancel(animation: Animator?) {}
					override fun onAnimationStart(animation: Animator?) {}
				})

				start()
			}
		}

	// #region ON_DRAW

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)

		// A centred square is fitted to the smaller side. For w 800 and h 600 it is 600 wide with
		// left 100 and top 0.
		val smaller = minOf(w, h)
		val bounds = RectF(0f, 0f, w.toFloat(), h.toFloat()).apply {
			left = (w - smaller) / 2f
			top = (h - smaller) / 2f
			right = left + smaller
			bottom = top + smaller

		}

		// Portrait views divide by 700 and others by 500. A 600 pixel square in landscape gives a
		// ratio of 1.2, a track stroke of 25.2 and a text size of 109.2.
		val ratio = smaller / if (w < h) 700f else 500f

		trackPaint.strokeWidth = trackStrokeWidth * ratio
		val scaledInset = progressInset * ratio
		progressPaint.strokeWidth = progressStrokeWidth * ratio
		textPaint.textSize = textSize * ratio

		// The arc's open ends sit radius times sin(22.5°) below the centre, about 114.8 for a 600
		// square. Shifting the track down by half of that, about 57.4, balances the gauge
		// vertically.
		val lineRatio = smaller / 2f
		val angle = PI / 8
		val text = lineRatio * sin(angle).toFloat()

		trackBounds.apply {
			set(bounds)
			top += text / 2f
			bottom += text / 2f
			inset(trackStrokeWidth, trackStrokeWidth)
		}

		// The progress arc uses the track bounds inset by the scaled inset, so it runs inside the
		// track ring.
		progressBounds.set(trackBounds)
		progressBounds.inset(scaledInset, scaledInset)

		// The gradient is centred on the view, not on the shifted arc. Rotating it 90 degrees
		// moves position 0 to the bottom, so 0.25 lands at the left (green), 0.5 at the top and
		// 0.75 at the right (red).
		progressPaint.shader = SweepGradient(w / 2f, h / 2f, intArrayOf(
				context.resolveColor(R.attr.progress_color_green),
				context.resolveColor(R.attr.progress_color_yellow),
				context.resolveColor(R.attr.progress_color_orange),
				context.resolveColor(R.attr.progress_color_red),
		), floatArrayOf(0.25f, 0.42f, 0.58f, 0.75f)).apply {
			setLocalMatrix(Matrix().apply { setRotate(90f, w / 2f, h / 2f) })
		}
	}

	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)

		// The track is drawn first so the progress arc paints over it.
		canvas?.drawArc(trackBounds, startAngle, sweepAngle, false, trackPaint)
		// The sweep grows with the animated value: 0.5 gives 112.5 of the 225 degrees.
		val sweep = animatedProgress * sweepAngle
		canvas?.drawArc(progressBounds, startAngle, sweep, false, progressPaint)

		// Text is centred horizontally, and the arc centre is used as the baseline, so the glyphs
		// sit just above the centre.
		canvas?.drawText(centerText, progressBounds.centerX() - textPaint.measureText(centerText) / 2, progressBounds.centerY(), textPaint)
	}
}
