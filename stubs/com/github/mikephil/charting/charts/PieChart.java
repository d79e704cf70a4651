/*
 * Stand-in for MPAndroidChart's PieChart (a chart renderer, not rebuilt; see Chart): draws a slice per entry in the
 * data set's colours, as a ring when the hole is enabled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    /**
     * The transparent-circle settings and the centre-text flag are only stored, while the library
     * draws a translucent circle around the hole and the centre text.
     */
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** The pie's radius in pixels: half the smaller side of the view less its extra offsets. */
    public float getRadius() {
        float width = getWidth() - extraLeftOffset - extraRightOffset;
        float height = getHeight() - extraTopOffset - extraBottomOffset;
        return Math.max(0f, Math.min(width, height) / 2f);
    }

    @Override
    protected boolean hasEntries() {
        return mData.getDataSet().getEntryCount() > 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        if (total <= 0f) return;
        float radius = getRadius();
        float cx = extraLeftOffset + (getWidth() - extraLeftOffset - extraRightOffset) / 2f;
        float cy = extraTopOffset + (getHeight() - extraTopOffset - extraBottomOffset) / 2f;
        float ring = drawHoleEnabled ? radius * (1f - holeRadius / 100f) : 0f;
        float r = radius - ring / 2f;
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        slicePaint.setStyle(drawHoleEnabled ? Paint.Style.STROKE : Paint.Style.FILL);
        slicePaint.setStrokeWidth(ring);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            slicePaint.setColor(set.getColor(i));
            // No entry labels or values are drawn on the slices, while the library draws both by
            // default.
            canvas.drawArc(box, angle, sweep, !drawHoleEnabled, slicePaint);
            angle += sweep;
        }
        if (drawHoleEnabled && Color.alpha(holeColor) != 0) {
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius - ring, slicePaint);
        }
    }
}
