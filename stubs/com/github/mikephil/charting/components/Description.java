// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served):
// the chart's description label (only switched on or off by the app).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
