// Stand-in for MPAndroidChart: draws scatter data sets as separate shapes.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ScatterChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected ScatterDataProvider mChart;

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override public void initBuffers() {}

    private float[] pixel(IScatterDataSet set, Entry e) {
        float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
        return pt;
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (data == null) return;
        for (IScatterDataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            float half = dp(set.getScatterShapeSize()) / 2f;
            ScatterChart.ScatterShape shape = set.getScatterShape();
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            for (int i = 0; i < count && i < set.getEntryCount(); i++) {
                float[] p = pixel(set, set.getEntryForIndex(i));
                if (!mViewPortHandler.isInBounds(p[0], p[1])) continue;
                mRenderPaint.setColor(set.getColor(i));
                float x = p[0], y = p[1];
                switch (shape) {
                    case CIRCLE:
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        c.drawCircle(x, y, half, mRenderPaint);
                        break;
                    case TRIANGLE:
                    case CHEVRON_UP:
                    case CHEVRON_DOWN:
                        Path path = new Path();
                        float dir = shape == ScatterChart.ScatterShape.CHEVRON_DOWN ? -1f : 1f;
                        path.moveTo(x, y - half * dir);
                        path.lineTo(x + half, y + half * dir);
                        path.lineTo(x - half, y + half * dir);
                        if (shape == ScatterChart.ScatterShape.TRIANGLE) path.close();
                        mRenderPaint.setStyle(shape == ScatterChart.ScatterShape.TRIANGLE ? Paint.Style.FILL : Paint.Style.STROKE);
                        c.drawPath(path, mRenderPaint);
                        break;
                    case CROSS:
                    case X:
                        mRenderPaint.setStyle(Paint.Style.STROKE);
                        mRenderPaint.setStrokeWidth(dp(1f));
                        float d = shape == ScatterChart.ScatterShape.X ? half : 0f;
                        c.drawLine(x - half, y - d, x + half, y + d, mRenderPaint);
                        c.drawLine(x - d, y + (d == 0 ? -half : half), x + d, y + (d == 0 ? half : -half), mRenderPaint);
                        break;
                    default:
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        c.drawRect(x - half, y - half, x + half, y + half, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (data == null) return;
        for (IScatterDataSet set : data.getDataSets()) {
            if (!shouldDrawValues(set)) continue;
            applyValueTextStyle(set);
            ValueFormatter formatter = formatterOf(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = pixel(set, set.getEntryForIndex(i));
                if (mViewPortHandler.isInBounds(p[0], p[1])) {
                    drawValue(c, formatter.getPointLabel(set.getEntryForIndex(i)), p[0], p[1] - dp(set.getScatterShapeSize()), set.getValueTextColor(i));
                }
            }
        }
    }

    @Override public void drawExtras(Canvas c) {}

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ScatterData data = mChart.getScatterData();
        if (data == null) return;
        for (Highlight h : indices) {
            IScatterDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            float[] p = pixel(set, e);
            h.setDraw(p[0], p[1]);
            ScatterDataSet s = (ScatterDataSet) set;
            drawHighlightLines(c, p[0], p[1], s.getHighLightColor(), s.getHighlightLineWidth(), null,
                    s.isVerticalHighlightIndicatorEnabled(), s.isHorizontalHighlightIndicatorEnabled());
        }
    }
}
