// Stand-in for MPAndroidChart: a point with float coordinates.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF() {}
    public MPPointF(float x, float y) { this.x = x; this.y = y; }

    public static MPPointF getInstance(float x, float y) { return new MPPointF(x, y); }
    public float getX() { return x; }
    public float getY() { return y; }
}
