// Stand-in for MPAndroidChart: a bar value, optionally stacked.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
    private float[] yVals;

    public BarEntry(float x, float y) { super(x, y); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); }
    public BarEntry(float x, float y, Drawable icon) { super(x, y, icon); }
    public BarEntry(float x, float[] vals) { super(x, sum(vals)); yVals = vals; }
    public BarEntry(float x, float[] vals, Object data) { super(x, sum(vals), data); yVals = vals; }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() { return yVals; }
    public boolean isStacked() { return yVals != null; }
}
