// Stand-in for MPAndroidChart: a vertical axis on the left or right side.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private boolean drawZeroLine, inverted;
    private int zeroLineColor = Color.GRAY;
    private float spaceTop = 10f, spaceBottom = 10f;

    public YAxis() { this(AxisDependency.LEFT); }
    public YAxis(AxisDependency position) { axisDependency = position; mXOffset = 0f; }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
    public void setDrawZeroLineEnabled(boolean enabled) { drawZeroLine = enabled; }
    public int getZeroLineColor() { return zeroLineColor; }
    public void setZeroLineColor(int color) { zeroLineColor = color; }
    public boolean isInverted() { return inverted; }
    public void setInverted(boolean enabled) { inverted = enabled; }
    /** Space above the highest value, in percent of the range. */
    public float getSpaceTop() { return spaceTop; }
    public void setSpaceTop(float percent) { spaceTop = percent; }
    public float getSpaceBottom() { return spaceBottom; }
    public void setSpaceBottom(float percent) { spaceBottom = percent; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        mSpaceMin = range / 100f * spaceBottom;
        mSpaceMax = range / 100f * spaceTop;
        super.calculate(dataMin, dataMax);
    }
}
