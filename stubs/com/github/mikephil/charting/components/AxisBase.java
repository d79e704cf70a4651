/*
 * Stand-in for MPAndroidChart's AxisBase (a chart renderer, not rebuilt; see charts/Chart): an axis and the formatter
 * of its labels.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // This falls back to String.valueOf labels, not to the library's decimal-rounded
            // default.
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
