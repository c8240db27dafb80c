// Stand-in for MPAndroidChart: entries drawn as (optionally stacked) bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int highLightAlpha = 120, barBorderColor = Color.BLACK, barShadowColor = Color.rgb(215, 215, 215);
    private float barBorderWidth;
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) { super(values, label); }

    @Override protected float lowOf(BarEntry e) { return Math.min(0f, e.getY()); }
    @Override protected float highOf(BarEntry e) { return Math.max(0f, e.getY()); }

    @Override public boolean isStacked() { return getStackSize() > 1; }
    @Override public int getStackSize() {
        int size = 1;
        for (BarEntry e : mEntries) if (e.getYVals() != null) size = Math.max(size, e.getYVals().length);
        return size;
    }
    @Override public String[] getStackLabels() { return stackLabels; }
    public void setStackLabels(String[] labels) { stackLabels = labels; }
    @Override public int getHighLightAlpha() { return highLightAlpha; }
    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }
    @Override public float getBarBorderWidth() { return barBorderWidth; }
    @Override public int getBarBorderColor() { return barBorderColor; }
    @Override public int getBarShadowColor() { return barShadowColor; }
}
