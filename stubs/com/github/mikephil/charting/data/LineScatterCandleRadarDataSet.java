// Stand-in for MPAndroidChart: data sets that draw highlight cross-hair lines.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import java.util.List;

public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends DataSet<T> {
    private boolean drawVertical = true, drawHorizontal = true;
    private float highlightLineWidth = 0.5f;
    private DashPathEffect highlightDash;

    public LineScatterCandleRadarDataSet(List<T> values, String label) { super(values, label); }

    public boolean isVerticalHighlightIndicatorEnabled() { return drawVertical; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontal; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVertical = enabled; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontal = enabled; }
    public boolean isDrawHighlightIndicators() { return drawVertical && drawHorizontal; }
    public void setDrawHighlightIndicators(boolean enabled) { drawVertical = enabled; drawHorizontal = enabled; }
    public float getHighlightLineWidth() { return highlightLineWidth; }
    public void setHighlightLineWidth(float width) { highlightLineWidth = width; }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public DashPathEffect getDashPathEffectHighlight() { return highlightDash; }
}
