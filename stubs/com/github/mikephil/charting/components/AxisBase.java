// Stand-in for MPAndroidChart: an axis' range, label positions, grid and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY, axisLineColor = Color.GRAY, labelCount = 6;
    private float gridLineWidth = 1f, axisLineWidth = 1f, granularity = 1f;
    private boolean granularityEnabled, forceLabels, drawGridLines = true, drawAxisLine = true, drawLabels = true;
    private boolean centerAxisLabels, drawLimitLinesBehindData, customMin, customMax;
    private DashPathEffect gridDashPathEffect;
    private final List<LimitLine> limitLines = new ArrayList<>();
    protected float mSpaceMin, mSpaceMax;
    public float mAxisMinimum, mAxisMaximum, mAxisRange;
    /** Label positions in axis values, worked out by {@link #computeAxisValues()}. */
    public float[] mEntries = new float[0];
    public int mEntryCount, mDecimals;

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
                @Override public String getFormattedValue(float value) {
                    return new BigDecimal(value).setScale(mDecimals, BigDecimal.ROUND_HALF_UP).toPlainString();
                }
            };
        }
        return valueFormatter;
    }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public String getFormattedLabel(int index) {
        return index < 0 || index >= mEntryCount ? "" : getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public float getGranularity() { return granularity; }
    public void setGranularity(float g) { granularity = g; granularityEnabled = true; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); forceLabels = false; }
    public void setLabelCount(int count, boolean force) { setLabelCount(count); forceLabels = force; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setGridLineWidth(float width) { gridLineWidth = width; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels && mEntryCount > 0; }
    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }
    public boolean isDrawLimitLinesBehindDataEnabled() { return drawLimitLinesBehindData; }

    public void addLimitLine(LimitLine l) { limitLines.add(l); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public List<LimitLine> getLimitLines() { return limitLines; }

    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMinimum(float min) { customMin = true; mAxisMinimum = min; mAxisRange = Math.abs(mAxisMaximum - min); }
    public void setAxisMaximum(float max) { customMax = true; mAxisMaximum = max; mAxisRange = Math.abs(max - mAxisMinimum); }
    public void setSpaceMin(float space) { mSpaceMin = space; }
    public void setSpaceMax(float space) { mSpaceMax = space; }

    /** Sets the axis range from the data range unless the code fixed it, then places the labels. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = customMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (min == max) { max += 1f; min -= 1f; }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
        computeAxisValues();
    }

    /** Places labelCount labels on round steps (at least granularity apart) between min and max. */
    protected void computeAxisValues() { computeAxisValues(mAxisMinimum, mAxisMaximum); }

    /** Label positions for the part of the axis from min to max (the visible part of a zoomed chart). */
    public void computeAxisValues(float min, float max) {
        double range = Math.abs(max - min);
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range)) { mEntries = new float[0]; mEntryCount = 0; return; }
        double step;
        if (forceLabels) {
            step = range / (labelCount - 1);
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double m = raw / magnitude;
            step = (m > 5 ? 10 : m > 2 ? 5 : m > 1 ? 2 : 1) * magnitude;
        }
        if (granularityEnabled && step < granularity) step = granularity;
        List<Float> values = new ArrayList<>();
        if (forceLabels) {
            for (int i = 0; i < labelCount; i++) values.add((float) (min + i * step));
        } else {
            double first = Math.ceil(min / step) * step;
            if (centerAxisLabels) first -= step;
            for (double v = first; v <= max + step * 1e-6 && values.size() < 100; v += step) values.add((float) (v == 0.0 ? 0.0 : v));
        }
        mEntryCount = values.size();
        mEntries = new float[mEntryCount];
        for (int i = 0; i < mEntryCount; i++) mEntries[i] = values.get(i) + (centerAxisLabels ? (float) step / 2f : 0f);
        mDecimals = step < 1 ? (int) Math.ceil(-Math.log10(step)) : 0;
    }
}
