/*
 * Stand-in for MPAndroidChart's LineChart (a chart renderer, not rebuilt; see Chart): draws a line per data set over
 * the visible x range, filled below when the set asks for it, and the left axis' lowest and highest labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is never drawn, although the library's line chart shows it by default.
     */
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    /**
     * Drag, scale, pinch-zoom, double-tap and border flags are only stored here, and nothing reads
     * them.
     */
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawBorders;
    private float visibleXRangeMaximum;
    private float viewX = Float.NEGATIVE_INFINITY;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        labelPaint.setTextSize(dp(10f));
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** At most this many x units are shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the visible x range starts at xValue, as far as the data reaches. */
    public void moveViewToX(float xValue) {
        viewX = xValue;
        invalidate();
    }

    @Override
    protected boolean hasEntries() {
        return mData.getEntryCount() > 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float left = extraLeftOffset, top = extraTopOffset + dp(4f);
        float right = getWidth() - extraRightOffset, bottom = getHeight() - extraBottomOffset - dp(4f);
        // The y range always takes in zero and gets no padding, while the library's axis spans the
        // data with ten percent added below and above.
        float yMin = Math.min(0f, mData.getYMin()), yMax = Math.max(mData.getYMax(), yMin + 1f);
        // Only the lowest and highest labels are drawn, at the left edge and with no grid lines,
        // while the library spreads several labels along the axis and draws its grid.
        if (axisLeft.isEnabled()) {
            String high = axisLeft.getValueFormatter().getAxisLabel(yMax, axisLeft);
            String low = axisLeft.getValueFormatter().getAxisLabel(yMin, axisLeft);
            labelPaint.setColor(axisLeft.getTextColor());
            canvas.drawText(high, left, top + labelPaint.getTextSize(), labelPaint);
            canvas.drawText(low, left, bottom, labelPaint);
            left += Math.max(labelPaint.measureText(high), labelPaint.measureText(low)) + dp(4f);
        }
        float from = mData.getXMin(), to = mData.getXMax();
        if (visibleXRangeMaximum > 0f && to - from > visibleXRangeMaximum) {
            from = Math.max(from, Math.min(viewX, to - visibleXRangeMaximum));
            to = from + visibleXRangeMaximum;
        }
        float xScale = to > from ? (right - left) / (to - from) : 0f;
        float yScale = (bottom - top) / (yMax - yMin);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            float firstX = 0f, lastX = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = left + (entry.getX() - from) * xScale, y = bottom - (entry.getY() - yMin) * yScale;
                if (i == 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(set.getColor());
                    linePaint.setAlpha(85);
                    canvas.drawPath(fill, linePaint);
                }
            }
            // Only the line itself is drawn, with no circles at the entries and no value texts,
            // both of which the library draws by default.
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(line, linePaint);
        }
        canvas.restore();
    }
}
