// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served):
// the legend and its placement and form.
package com.github.mikephil.charting.components;

/**
 * Keeps ComponentBase's y offset of 5, where MPAndroidChart's legend starts with 3 dp.
 */
public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendForm mForm = LegendForm.SQUARE;

    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment value) { mHorizontalAlignment = value; }
    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment value) { mVerticalAlignment = value; }
    public LegendOrientation getOrientation() { return mOrientation; }
    public void setOrientation(LegendOrientation value) { mOrientation = value; }
    public LegendForm getForm() { return mForm; }
    public void setForm(LegendForm shape) { mForm = shape; }
}
