// Stand-in for MPAndroidChart: draws line data sets as paths with optional fill and circles.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override public void initBuffers() {}

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /** The pixel positions of the entries in the visible range, as x, y pairs. */
    protected float[] pixels(ILineDataSet set) {
        mXBounds.set(mChart, set);
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        int n = mXBounds.range + 1;
        float[] pts = new float[Math.max(0, n) * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(mXBounds.min + i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = pixels(set);
        if (pts.length < 2) return;
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            float px = pts[i - 2], py = pts[i - 1], x = pts[i], y = pts[i + 1];
            if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, py);
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                path.lineTo(x, y);
            } else {
                float mid = (px + x) / 2f;
                path.cubicTo(mid, py, mid, y, x, y);
            }
        }
        if (set.isDrawFilledEnabled() && pts.length >= 4) drawFill(c, set, path, pts);
        if (pts.length >= 4) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            mRenderPaint.setPathEffect(set.getDashPathEffect());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setPathEffect(null);
        }
        if (set.isDrawCirclesEnabled() || pts.length == 2) drawCircles(c, set, pts);
    }

    protected void drawFill(Canvas c, ILineDataSet set, Path line, float[] pts) {
        Path fill = new Path(line);
        float bottom = mViewPortHandler.contentBottom();
        fill.lineTo(pts[pts.length - 2], bottom);
        fill.lineTo(pts[0], bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) bottom);
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            c.drawPath(fill, mRenderPaint);
        }
    }

    protected void drawCircles(Canvas c, ILineDataSet set, float[] pts) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        float radius = dp(set.getCircleRadius()), hole = dp(set.getCircleHoleRadius());
        mCirclePaintInner.setColor(set.getCircleHoleColor());
        for (int i = 0; i < pts.length; i += 2) {
            if (!mViewPortHandler.isInBounds(pts[i], pts[i + 1])) continue;
            mRenderPaint.setColor(set.getCircleColor(mXBounds.min + i / 2));
            c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
            if (set.isDrawCircleHoleEnabled() && hole < radius) c.drawCircle(pts[i], pts[i + 1], hole, mCirclePaintInner);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!shouldDrawValues(set)) continue;
            applyValueTextStyle(set);
            ValueFormatter formatter = formatterOf(set);
            float[] pts = pixels(set);
            float offset = dp(set.isDrawCirclesEnabled() ? set.getCircleRadius() : 1f) + dp(4f);
            for (int i = 0; i < pts.length; i += 2) {
                if (!mViewPortHandler.isInBounds(pts[i], pts[i + 1])) continue;
                int index = mXBounds.min + i / 2;
                drawValue(c, formatter.getPointLabel(set.getEntryForIndex(index)), pts[i], pts[i + 1] - offset, set.getValueTextColor(index));
            }
        }
    }

    @Override public void drawExtras(Canvas c) {}

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            h.setDraw(pt[0], pt[1]);
            drawHighlightLines(c, pt[0], pt[1], set.getHighLightColor(), set.getHighlightLineWidth(), null,
                    set.isVerticalHighlightIndicatorEnabled(), set.isHorizontalHighlightIndicatorEnabled());
        }
    }
}
