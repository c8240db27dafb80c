// Stand-in for MPAndroidChart: data sets that draw highlight cross-hair lines.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends DataSet<T> {
    private boolean drawVertical = true, drawHorizontal = true;
    private float highlightLineWidth = 0.5f;

    public LineScatterCandleRadarDataSet(List<T> values, String label) { super(values, label); }

    public boolean isVerticalHighlightIndicatorEnabled() { return drawVertical; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontal; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontal = enabled; }
    public boolean isDrawHighlightIndicators() { return drawVertical && drawHorizontal; }
    public void setDrawHighlightIndicators(boolean enabled) { drawVertical = enabled; drawHorizontal = enabled; }
    public float getHighlightLineWidth() { return highlightLineWidth; }
    public void setHighlightLineWidth(float width) { highlightLineWidth = width; }
}
