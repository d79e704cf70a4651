/*
 * Stand-in for MPAndroidChart's PieDataSet (a chart renderer, not rebuilt; see charts/PieChart): the slices' entries
 * and colours.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
