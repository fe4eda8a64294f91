// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served):
// the settings shared by the chart's parts (enabled, offsets, text size).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float yOffset) { mYOffset = yOffset; }
    public float getTextSize() { return mTextSize; }
    public void setTextSize(float size) { mTextSize = size; }
}
