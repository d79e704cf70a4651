/*
 * Stand-in for MPAndroidChart's XAxis (a chart renderer, not rebuilt; see charts/Chart): a line chart's x axis (its labels are not drawn here).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
