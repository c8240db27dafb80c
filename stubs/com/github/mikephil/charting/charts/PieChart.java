// Stand-in for MPAndroidChart: a pie or ring chart of one data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {
    private final RectF circleBox = new RectF();
    private float holeRadius = 50f, transparentCircleRadius = 55f, maxAngle = 360f, centerTextRadiusPercent = 100f;
    private float entryLabelTextSize = 13f;
    private int transparentCircleAlpha = 100, entryLabelColor = Color.WHITE;
    private boolean drawHole = true, drawCenterText = true, usePercentValues, drawEntryLabels = true, drawRoundedSlices;
    private CharSequence centerText = "";

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mRenderer.getPaintValues().setColor(Color.WHITE);
        ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(dp(12f));
    }

    /** The square the pie is drawn in: centred in the content area, leaving room for the selection shift. */
    public RectF getCircleBox() {
        RectF content = getContentRect();
        PieDataSet set = mData == null ? null : mData.getDataSet();
        float shift = set != null && set.isHighlightEnabled() ? dp(set.getSelectionShift()) : 0f;
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        circleBox.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
        return circleBox;
    }

    /** A pie's legend names its slices: one entry per labelled slice, in the slice's colour. */
    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) return entries;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (!TextUtils.isEmpty(label)) entries.add(new Object[]{label, set.getColor(i)});
        }
        return entries;
    }

    public float getRadius() { return getCircleBox().width() / 2f; }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        RectF box = getCircleBox();
        if (set == null || Math.hypot(x - box.centerX(), y - box.centerY()) > box.width() / 2f) return null;
        float angle = getAngleForPoint(x, y), total = mData.getYValueSum(), start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            start += Math.abs(e.getY()) / (total == 0f ? 1f : total) * maxAngle;
            if (angle < start) return new Highlight(i, e.getY(), 0);
        }
        return null;
    }

    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public int getTransparentCircleAlpha() { return transparentCircleAlpha; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setHoleColor(int color) { ((PieChartRenderer) mRenderer).getPaintHole().setColor(color); }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public float getMaxAngle() { return maxAngle; }
    public void setMaxAngle(float angle) { maxAngle = Math.max(90f, Math.min(360f, angle)); }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public boolean isDrawCenterTextEnabled() { return drawCenterText; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setCenterTextSize(float sizeDp) { ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(dp(sizeDp)); }
    public void setCenterTextColor(int color) { ((PieChartRenderer) mRenderer).getPaintCenterText().setColor(color); }
    public void setCenterTextRadiusPercent(float percent) { centerTextRadiusPercent = percent; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public int getEntryLabelColor() { return entryLabelColor; }
    public float getEntryLabelTextSize() { return entryLabelTextSize; }
    public boolean isDrawRoundedSlices() { return drawRoundedSlices; }
    public void setDrawRoundedSlices(boolean enabled) { drawRoundedSlices = enabled; }
}
