// Stand-in for MPAndroidChart: the value rectangles (left, top, right, bottom) of one bar data set.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    protected int index;
    protected float phaseX = 1f, phaseY = 1f, barWidth = 1f;
    protected boolean inverted;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) { buffer = new float[size]; }

    public int size() { return index; }
    public void reset() { index = 0; }
    public void setPhases(float phaseX, float phaseY) { this.phaseX = phaseX; this.phaseY = phaseY; }
    public void setDataSet(int index) {}
    public void setBarWidth(float barWidth) { this.barWidth = barWidth; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }

    protected void addBar(float left, float top, float right, float bottom) {
        if (index + 4 > buffer.length) return;
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    /** One rectangle per entry, or per stack segment for stacked entries; heights scaled by phaseY. */
    public void feed(IBarDataSet data) {
        reset();
        float half = barWidth / 2f;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && i < data.getEntryCount(); i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.getX();
            float[] vals = e.getYVals();
            if (vals == null) {
                float y = e.getY();
                float top = y >= 0 ? y : 0, bottom = y <= 0 ? y : 0;
                if (inverted) { float t = top; top = bottom; bottom = t; }
                addBar(x - half, top * phaseY, x + half, bottom * phaseY);
            } else {
                float pos = 0f, neg = 0f;
                for (float v : vals) {
                    float from, to;
                    if (v >= 0) { from = pos; to = pos += v; } else { from = neg; to = neg += v; }
                    addBar(x - half, (inverted ? from : to) * phaseY, x + half, (inverted ? to : from) * phaseY);
                }
            }
        }
    }
}
