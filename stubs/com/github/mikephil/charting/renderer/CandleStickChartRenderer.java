// Stand-in for MPAndroidChart: draws candles, a high-low shadow line and an open-close body.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected CandleDataProvider mChart;
    protected float[] mShadowBuffers = new float[4];
    protected float[] mBodyBuffers = new float[4];

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override public void initBuffers() {}

    @Override
    public void drawData(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (ICandleDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    private static int pick(int color, int fallback) { return color == -1 ? fallback : color; }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY(), barSpace = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dp(dataSet.getShadowWidth()));
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            float x = e.getX(), open = e.getOpen(), close = e.getClose();
            int bodyColor = open > close ? pick(dataSet.getDecreasingColor(), dataSet.getColor(j))
                    : open < close ? pick(dataSet.getIncreasingColor(), dataSet.getColor(j))
                    : pick(dataSet.getNeutralColor(), dataSet.getColor(j));
            mShadowBuffers[0] = x; mShadowBuffers[1] = e.getHigh() * phaseY;
            mShadowBuffers[2] = x; mShadowBuffers[3] = e.getLow() * phaseY;
            trans.pointValuesToPixel(mShadowBuffers);
            if (dataSet.getShadowWidth() > 0f) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(dataSet.getShadowColorSameAsCandle() ? bodyColor : pick(dataSet.getShadowColor(), dataSet.getColor(j)));
                c.drawLine(mShadowBuffers[0], mShadowBuffers[1], mShadowBuffers[2], mShadowBuffers[3], mRenderPaint);
            }
            mBodyBuffers[0] = x - 0.5f + barSpace; mBodyBuffers[1] = close * phaseY;
            mBodyBuffers[2] = x + 0.5f - barSpace; mBodyBuffers[3] = open * phaseY;
            trans.pointValuesToPixel(mBodyBuffers);
            mRenderPaint.setColor(bodyColor);
            if (open == close) {
                c.drawLine(mBodyBuffers[0], mBodyBuffers[1], mBodyBuffers[2], mBodyBuffers[3], mRenderPaint);
            } else {
                mRenderPaint.setStyle(open > close ? dataSet.getDecreasingPaintStyle() : dataSet.getIncreasingPaintStyle());
                c.drawRect(mBodyBuffers[0], Math.min(mBodyBuffers[1], mBodyBuffers[3]), mBodyBuffers[2],
                        Math.max(mBodyBuffers[1], mBodyBuffers[3]), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (ICandleDataSet set : data.getDataSets()) {
            if (!shouldDrawValues(set)) continue;
            applyValueTextStyle(set);
            ValueFormatter formatter = formatterOf(set);
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                CandleEntry e = set.getEntryForIndex(j);
                float[] pt = {e.getX(), e.getHigh() * mAnimator.getPhaseY()};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
                if (mViewPortHandler.isInBounds(pt[0], pt[1])) drawValue(c, formatter.getCandleLabel(e), pt[0], pt[1] - dp(5f), set.getValueTextColor(j));
            }
        }
    }

    @Override public void drawExtras(Canvas c) {}

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (Highlight h : indices) {
            ICandleDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            float[] pt = {e.getX(), (e.getLow() + e.getHigh()) / 2f * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            h.setDraw(pt[0], pt[1]);
            CandleDataSet s = (CandleDataSet) set;
            drawHighlightLines(c, pt[0], pt[1], s.getHighLightColor(), s.getHighlightLineWidth(), null,
                    s.isVerticalHighlightIndicatorEnabled(), s.isHorizontalHighlightIndicatorEnabled());
        }
    }
}
