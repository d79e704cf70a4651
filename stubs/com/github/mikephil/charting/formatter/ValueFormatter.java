/*
 * Stand-in for MPAndroidChart's ValueFormatter (a chart renderer, not rebuilt; see charts/Chart): turns an axis value
 * into its label. Subclasses override getFormattedValue or getAxisLabel.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
