// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served):
// the points of one line with its colour, width, circles and mode.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidth = 2.5f;
    private float circleRadius = 8f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawIcons = true;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<>() : yVals;
        this.label = label;
    }

    @Override public String getLabel() { return label; }
    @Override public List<Entry> getEntries() { return entries; }
    @Override public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    @Override public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }
    @Override public float getLineWidth() { return lineWidth; }
    /**
     * Stores the width as given, where MPAndroidChart clamps it to between 0 and 10 and converts
     * it from dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    @Override public float getCircleRadius() { return circleRadius; }
    /**
     * Takes any radius, where MPAndroidChart ignores one below 1 and converts it from dp.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    @Override public boolean isDrawIconsEnabled() { return drawIcons; }
    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }

    /** Nothing is cached, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }
}
