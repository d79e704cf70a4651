/*
 * Stand-in for MPAndroidChart's Legend (a chart renderer, not rebuilt; see charts/Chart): a chart's legend (not drawn here).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
