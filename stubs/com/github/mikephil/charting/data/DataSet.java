// Stand-in for MPAndroidChart: a labelled list of entries with its colours and value styling.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    private String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 17f;
    private boolean drawValues = true, drawIcons = true, highlightEnabled = true, visible = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    protected float mYMax, mYMin, mXMax, mXMin;

    public DataSet(List<T> values, String label) {
        mEntries = values == null ? new ArrayList<>() : new ArrayList<>(values);
        this.label = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        calcMinMax();
    }

    public List<T> getValues() { return mEntries; }
    public void setValues(List<T> values) { mEntries = values; calcMinMax(); }
    public List<T> getEntries() { return mEntries; }

    @Override public void calcMinMax() {
        mYMax = -Float.MAX_VALUE; mYMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        for (T e : mEntries) calcMinMax(e);
    }

    protected void calcMinMax(T e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, lowOf(e));
        mYMax = Math.max(mYMax, highOf(e));
    }

    protected float lowOf(T e) { return e.getY(); }
    protected float highOf(T e) { return e.getY(); }

    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public T getEntryForIndex(int index) { return mEntries.get(index); }
    @Override public int getEntryIndex(Entry e) { return mEntries.indexOf(e); }

    @Override public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        for (T e : mEntries) {
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)
                    || (e.getX() == best.getX() && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) best = e;
        }
        return best;
    }

    @Override public boolean addEntry(T e) {
        if (e == null) return false;
        mEntries.add(e);
        calcMinMax(e);
        return true;
    }

    @Override public boolean removeEntry(T e) {
        boolean removed = mEntries.remove(e);
        if (removed) calcMinMax();
        return removed;
    }

    @Override public void clear() { mEntries.clear(); calcMinMax(); }
    @Override public String getLabel() { return label; }
    @Override public void setLabel(String label) { this.label = label; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    @Override public void setAxisDependency(YAxis.AxisDependency d) { axisDependency = d; }
    @Override public List<Integer> getColors() { return mColors; }
    @Override public int getColor() { return mColors.get(0); }
    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }
    public void setColors(List<Integer> colors) { mColors = colors; }
    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }
    public void setColor(int color) { mColors = new ArrayList<>(); mColors.add(color); }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    @Override public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }
    @Override public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    @Override public int getValueTextColor() { return mValueColors.get(0); }
    @Override public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }
    @Override public void setValueTextColor(int color) { mValueColors = new ArrayList<>(); mValueColors.add(color); }
    @Override public float getValueTextSize() { return valueTextSize; }
    @Override public void setValueTextSize(float size) { valueTextSize = size; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }
}
