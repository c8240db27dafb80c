// Stand-in for MPAndroidChart: candles with shadow (high-low) and body (open-close) styling.
package com.github.mikephil.charting.data;

import android.graphics.Paint;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import java.util.List;

public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> implements ICandleDataSet {
    private float barSpace = 0.1f, shadowWidth = 3f;
    private int shadowColor = -1, increasingColor = -1, decreasingColor = -1, neutralColor = -1;
    private boolean shadowColorSameAsCandle;
    private Paint.Style increasingStyle = Paint.Style.STROKE, decreasingStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> values, String label) { super(values, label); }

    @Override protected float lowOf(CandleEntry e) { return e.getLow(); }
    @Override protected float highOf(CandleEntry e) { return e.getHigh(); }

    @Override public float getBarSpace() { return barSpace; }
    public void setBarSpace(float space) { barSpace = Math.max(0f, Math.min(0.45f, space)); }
    @Override public float getShadowWidth() { return shadowWidth; }
    public void setShadowWidth(float width) { shadowWidth = width; }
    @Override public int getShadowColor() { return shadowColor; }
    public void setShadowColor(int color) { shadowColor = color; }
    @Override public boolean getShadowColorSameAsCandle() { return shadowColorSameAsCandle; }
    @Override public int getIncreasingColor() { return increasingColor; }
    public void setIncreasingColor(int color) { increasingColor = color; }
    @Override public int getDecreasingColor() { return decreasingColor; }
    public void setDecreasingColor(int color) { decreasingColor = color; }
    @Override public int getNeutralColor() { return neutralColor; }
    public void setNeutralColor(int color) { neutralColor = color; }
    @Override public Paint.Style getIncreasingPaintStyle() { return increasingStyle; }
    public void setIncreasingPaintStyle(Paint.Style style) { increasingStyle = style; }
    @Override public Paint.Style getDecreasingPaintStyle() { return decreasingStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { decreasingStyle = style; }
}
