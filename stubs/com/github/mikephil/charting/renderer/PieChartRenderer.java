// Stand-in for MPAndroidChart: draws pie slices, the hole with its centre text, and slice labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getPaintHole() { return mHolePaint; }
    public Paint getPaintCenterText() { return mCenterTextPaint; }

    @Override public void initBuffers() {}

    /** Start angle and sweep of each slice, in degrees. */
    protected float[][] angles(PieDataSet set, float total) {
        float[][] result = new float[set.getEntryCount()][2];
        float angle = mChart.getRotationAngle();
        float scale = mChart.getMaxAngle() * mAnimator.getPhaseY() / (total == 0f ? 1f : total);
        for (int i = 0; i < result.length; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) * scale;
            result[i][0] = angle;
            result[i][1] = sweep;
            angle += sweep;
        }
        return result;
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || !set.isVisible()) return;
        float[][] a = angles(set, data.getYValueSum());
        RectF box = mChart.getCircleBox();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < a.length; i++) {
            float space = a.length > 1 ? Math.min(set.getSliceSpace(), a[i][1] / 2f) : 0f;
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(box, a[i][0] + space / 2f, a[i][1] - space, true, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) return;
        float total = data.getYValueSum();
        float[][] a = angles(set, total);
        RectF box = mChart.getCircleBox();
        float radius = box.width() / 2f;
        float labelRadius = mChart.isDrawHoleEnabled() ? (radius + radius * mChart.getHoleRadius() / 100f) / 2f : radius * 0.6f;
        ValueFormatter formatter = formatterOf(set);
        applyValueTextStyle(set);
        mEntryLabelsPaint.setTextSize(dp(mChart.getEntryLabelTextSize()));
        mEntryLabelsPaint.setColor(mChart.getEntryLabelColor());
        for (int i = 0; i < a.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(a[i][0] + a[i][1] / 2f);
            float x = box.centerX() + (float) Math.cos(mid) * labelRadius, y = box.centerY() + (float) Math.sin(mid) * labelRadius;
            float value = mChart.isUsePercentValuesEnabled() && total != 0f ? e.getY() / total * 100f : e.getY();
            if (set.isDrawValuesEnabled()) drawValue(c, formatter.getPieLabel(value, e), x, y, set.getValueTextColor(i));
            if (mChart.isDrawEntryLabelsEnabled() && !TextUtils.isEmpty(e.getLabel())) {
                c.drawText(e.getLabel(), x, y + mEntryLabelsPaint.getTextSize() * 1.2f, mEntryLabelsPaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        RectF box = mChart.getCircleBox();
        float radius = box.width() / 2f, cx = box.centerX(), cy = box.centerY();
        if (mChart.isDrawHoleEnabled()) {
            float transparent = radius * mChart.getTransparentCircleRadius() / 100f;
            if (transparent > radius * mChart.getHoleRadius() / 100f) {
                mTransparentCirclePaint.setColor(mHolePaint.getColor());
                mTransparentCirclePaint.setAlpha(mChart.getTransparentCircleAlpha());
                c.drawCircle(cx, cy, transparent, mTransparentCirclePaint);
            }
            c.drawCircle(cx, cy, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && !TextUtils.isEmpty(text)) {
            String[] lines = text.toString().split("\n");
            float lineHeight = mCenterTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (mCenterTextPaint.ascent() + mCenterTextPaint.descent()) / 2f;
            for (String line : lines) {
                c.drawText(line, cx, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || !set.isHighlightEnabled()) return;
        float[][] a = angles(set, data.getYValueSum());
        RectF box = new RectF(mChart.getCircleBox());
        float shift = dp(set.getSelectionShift());
        box.inset(-shift, -shift);
        for (Highlight h : indices) {
            int i = (int) h.getX();
            if (i < 0 || i >= a.length) continue;
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(box, a[i][0], a[i][1], true, mRenderPaint);
        }
        if (mChart.isDrawHoleEnabled()) c.drawCircle(box.centerX(), box.centerY(), mChart.getCircleBox().width() / 2f * mChart.getHoleRadius() / 100f, mHolePaint);
    }
}
