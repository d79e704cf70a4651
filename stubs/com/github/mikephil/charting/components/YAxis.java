/*
 * Stand-in for MPAndroidChart's YAxis (a chart renderer, not rebuilt; see charts/Chart): a line chart's y axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
