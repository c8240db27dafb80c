// Stand-in for MPAndroidChart: draws bar data sets as rectangles, stacked bars as segments.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initBuffers() {
        BarData data = mChart.getBarData();
        if (data == null) return;
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            mBarBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * set.getStackSize(), data.getDataSetCount(), set.isStacked());
        }
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        if (mBarBuffers.length != data.getDataSetCount()) initBuffers();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set, i);
        }
    }

    /** Fills the data set's buffer with its bar rectangles in pixels. */
    protected BarBuffer feedBuffer(IBarDataSet dataSet, int index) {
        if (index >= mBarBuffers.length || mBarBuffers[index].buffer.length < dataSet.getEntryCount() * 4 * dataSet.getStackSize()) initBuffers();
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(buffer.buffer);
        return buffer;
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        BarBuffer buffer = feedBuffer(dataSet, index);
        boolean border = dataSet.getBarBorderWidth() > 0f;
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(dp(dataSet.getBarBorderWidth()));
        mShadowPaint.setColor(dataSet.getBarShadowColor());
        int stackSize = dataSet.getStackSize();
        for (int j = 0; j < buffer.size(); j += 4) {
            float left = buffer.buffer[j], top = buffer.buffer[j + 1], right = buffer.buffer[j + 2], bottom = buffer.buffer[j + 3];
            if (!mViewPortHandler.isInBoundsLeft(right)) continue;
            if (!mViewPortHandler.isInBoundsRight(left)) break;
            if (mChart.isDrawBarShadowEnabled()) {
                c.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), mShadowPaint);
            }
            mRenderPaint.setColor(dataSet.getColor(dataSet.isStacked() ? (j / 4) % stackSize : j / 4));
            c.drawRect(left, top, right, bottom, mRenderPaint);
            if (border) c.drawRect(left, top, right, bottom, mBarBorderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!shouldDrawValues(set)) continue;
            applyValueTextStyle(set);
            ValueFormatter formatter = formatterOf(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float gap = dp(4.5f), textHeight = mValuePaint.getTextSize();
            for (int j = 0; j < (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX()); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsX(pt[0])) continue;
                boolean above = mChart.isDrawValueAboveBarEnabled() == (e.getY() >= 0);
                drawValue(c, formatter.getBarLabel(e), pt[0], above ? pt[1] - gap : pt[1] + gap + textHeight, set.getValueTextColor(j));
            }
        }
    }

    @Override public void drawExtras(Canvas c) {}

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            float from = 0f, to = e.getY();
            float[] vals = e.getYVals();
            if (vals != null && h.getStackIndex() >= 0 && h.getStackIndex() < vals.length && !mChart.isHighlightFullBarEnabled()) {
                for (int k = 0; k < h.getStackIndex(); k++) from += vals[k];
                to = from + vals[h.getStackIndex()];
            }
            float half = data.getBarWidth() / 2f;
            mBarRect.set(e.getX() - half, to * mAnimator.getPhaseY(), e.getX() + half, from * mAnimator.getPhaseY());
            mChart.getTransformer(set.getAxisDependency()).rectValueToPixel(mBarRect);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            h.setDraw(mBarRect.centerX(), Math.min(mBarRect.top, mBarRect.bottom));
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
}
