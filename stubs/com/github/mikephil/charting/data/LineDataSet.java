// Stand-in for MPAndroidChart: entries drawn as a line, with optional circles and fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends LineScatterCandleRadarDataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private List<Integer> circleColors = new ArrayList<>();
    private int circleHoleColor = Color.WHITE, fillColor = Color.rgb(140, 234, 255), fillAlpha = 85;
    private float lineWidth = 2.5f, circleRadius = 8f, circleHoleRadius = 4f;
    private boolean drawCircles = true, drawCircleHole = true, drawFilled;
    private Drawable fillDrawable;
    private DashPathEffect dashPathEffect;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    @Override public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    @Override public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    @Override public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    @Override public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
    @Override public int getCircleColor(int index) { return circleColors.get(index % circleColors.size()); }
    public int getCircleColor() { return circleColors.get(0); }
    public void setCircleColor(int color) { circleColors = new ArrayList<>(); circleColors.add(color); }
    public void setCircleColors(List<Integer> colors) { circleColors = colors; }
    public void setCircleColors(int... colors) {
        circleColors = new ArrayList<>();
        for (int c : colors) circleColors.add(c);
    }
    @Override public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    @Override public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    @Override public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; fillDrawable = null; }
    @Override public int getFillAlpha() { return fillAlpha; }
    @Override public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    @Override public DashPathEffect getDashPathEffect() { return dashPathEffect; }
}
