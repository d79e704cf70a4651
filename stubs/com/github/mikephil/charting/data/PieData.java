/*
 * Stand-in for MPAndroidChart's PieData (a chart renderer, not rebuilt; see charts/PieChart): a pie chart's data set.
 */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
