// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served):
// an axis: its line, grid lines, range, label count, granularity and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected ValueFormatter mValueFormatter;

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    /**
     * Gives 0 until a minimum is set, like getAxisMaximum, where MPAndroidChart returns the
     * minimum it computed from the data.
     */
    public float getAxisMinimum() { return mAxisMinimum == null ? 0f : mAxisMinimum; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum == null ? 0f : mAxisMaximum; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
    /**
     * Keeps any count, where MPAndroidChart clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) { mLabelCount = count; mForceLabels = force; }
    public float getGranularity() { return mGranularity; }
    public void setGranularity(float granularity) { mGranularity = granularity; }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) mValueFormatter = new ValueFormatter() { };
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public boolean isAxisMinCustom() { return mAxisMinimum != null; }
    public boolean isAxisMaxCustom() { return mAxisMaximum != null; }
}
