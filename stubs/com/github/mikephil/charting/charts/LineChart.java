// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served): the
// line chart view. It keeps its settings and data and draws them plainly: axes with the formatter's
// labels at each granularity step, each data set as a polyline in its colour with its circles or
// icons, and the legend of data-set labels. Touch, drag and zoom are not offered.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The description is kept but never drawn, where the library writes its text in the chart's
     * corner when enabled.
     */
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /**
     * Grid background and borders are only stored; the library paints them when enabled.
     */
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the view stays blank, unlike the library, which shows its no-data text ("No
        // chart data available." by default).
        if (mData == null || mData.getDataSets().isEmpty()) return;
        float density = getResources().getDisplayMetrics().density;
        float textPx = 10f * density;
        float left = (mAxisLeft.isEnabled() ? 40f : 8f) * density;
        float right = getWidth() - (mAxisRight.isEnabled() ? 40f : 8f) * density;
        float top = 8f * density;
        float bottom = getHeight() - (24f + (mLegend.isEnabled() ? 20f * mData.getDataSets().size() : 0f)) * density;
        if (right <= left || bottom <= top) return;

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        if (mXAxis.isAxisMinCustom()) minX = mXAxis.getAxisMinimum();
        if (mXAxis.isAxisMaxCustom()) maxX = mXAxis.getAxisMaximum();
        // Only the left axis sets the value range, for every data set whatever its axis
        // dependency, and with no top or bottom spacing; the library scales each set by its own
        // axis and pads the range by default.
        if (mAxisLeft.isAxisMinCustom()) minY = mAxisLeft.getAxisMinimum();
        if (mAxisLeft.isAxisMaxCustom()) maxY = mAxisLeft.getAxisMaximum();
        if (maxX == minX) maxX = minX + 1f;
        if (maxY == minY) maxY = minY + 1f;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(textPx);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, mPaint);
        // The right axis is never drawn or labelled here, only given room, and no grid lines are
        // drawn either, while the library draws both when enabled.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        float xStep = Math.max(mXAxis.getGranularity(), 1e-3f);
        if (mXAxis.isEnabled()) {
            for (float x = minX; x <= maxX + 1e-4f; x += xStep) {
                float px = left + (x - minX) / (maxX - minX) * (right - left);
                String label = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
                if (label != null) canvas.drawText(label, px - mPaint.measureText(label) / 2, bottom + textPx * 1.5f, mPaint);
            }
        }
        float yStep = Math.max(mAxisLeft.getGranularity(), 1e-3f);
        if (mAxisLeft.isEnabled()) {
            for (float y = minY; y <= maxY + 1e-4f; y += yStep) {
                float py = bottom - (y - minY) / (maxY - minY) * (bottom - top);
                String label = mAxisLeft.getValueFormatter().getAxisLabel(y, mAxisLeft);
                if (label != null) canvas.drawText(label, 2f * density, py + textPx / 3, mPaint);
            }
        }

        int index = 0;
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            float lastX = 0, lastY = 0;
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                if (!first) canvas.drawLine(lastX, lastY, px, py, mPaint);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, set.getCircleRadius() * density, mPaint);
                    mPaint.setColor(set.getColor());
                }
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int half = (int) (12 * density);
                    icon.setBounds((int) px - half, (int) py - half, (int) px + half, (int) py + half);
                    icon.draw(canvas);
                }
                lastX = px;
                lastY = py;
                first = false;
            }
            if (mLegend.isEnabled() && set.getLabel() != null && !set.getLabel().isEmpty()) {
                float ly = bottom + (30f + 20f * index) * density;
                canvas.drawRect(left, ly - textPx / 2, left + 16 * density, ly - textPx / 2 + 2 * density, mPaint);
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), left + 22 * density, ly, mPaint);
            }
            index++;
        }
    }
}
