// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served):
// what the line chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    String getLabel();
    List<Entry> getEntries();
    int getColor();
    float getLineWidth();
    float getCircleRadius();
    int getCircleColor();
    boolean isDrawCirclesEnabled();
    boolean isDrawIconsEnabled();
}
