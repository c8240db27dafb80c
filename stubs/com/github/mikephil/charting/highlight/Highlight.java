// Stand-in for MPAndroidChart: which entry (x, y, data set) is highlighted and where it is drawn.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

public class Highlight {
    private final float x, y;
    private float xPx, yPx, drawX, drawY;
    private final int dataSetIndex;
    private int dataIndex = -1, stackIndex = -1;
    private YAxis.AxisDependency axis;

    public Highlight(float x, float y, int dataSetIndex) { this.x = x; this.y = y; this.dataSetIndex = dataSetIndex; }
    public Highlight(float x, int dataSetIndex, int stackIndex) { this(x, Float.NaN, dataSetIndex); this.stackIndex = stackIndex; }
    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this(x, y, dataSetIndex);
        this.xPx = xPx;
        this.yPx = yPx;
        this.axis = axis;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public float getXPx() { return xPx; }
    public float getYPx() { return yPx; }
    public int getDataSetIndex() { return dataSetIndex; }
    public int getDataIndex() { return dataIndex; }
    public void setDataIndex(int dataIndex) { this.dataIndex = dataIndex; }
    public int getStackIndex() { return stackIndex; }
    public boolean isStacked() { return stackIndex >= 0; }
    public YAxis.AxisDependency getAxis() { return axis; }
    public void setDraw(float x, float y) { drawX = x; drawY = y; }
    public float getDrawX() { return drawX; }
    public float getDrawY() { return drawY; }

    public boolean equalTo(Highlight h) {
        return h != null && dataSetIndex == h.dataSetIndex && x == h.x && stackIndex == h.stackIndex && dataIndex == h.dataIndex;
    }

    @Override
    public String toString() { return "Highlight, x: " + x + ", y: " + y + ", dataSetIndex: " + dataSetIndex + ", stackIndex: " + stackIndex; }
}
