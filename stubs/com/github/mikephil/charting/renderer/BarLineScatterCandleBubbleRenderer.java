// Stand-in for MPAndroidChart: shared parts of the renderers of charts with x/y axes.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    protected boolean shouldDrawValues(IDataSet<?> set) { return set.isVisible() && set.isDrawValuesEnabled() && set.getEntryCount() > 0; }

    /** Draws the vertical and/or horizontal highlight lines through a point, in pixels. */
    protected void drawHighlightLines(Canvas c, float x, float y, int color, float width, DashPathEffect dash, boolean vertical, boolean horizontal) {
        mHighlightPaint.setColor(color);
        mHighlightPaint.setStrokeWidth(dp(width));
        mHighlightPaint.setPathEffect(dash);
        if (vertical) c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
        if (horizontal) c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
    }

    /** The range of entry indices that lie in the visible x range, cut by the animation phase. */
    protected class XBounds {
        public int min, max, range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IDataSet<? extends Entry> dataSet) {
            float phaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));
            int count = dataSet.getEntryCount();
            min = 0;
            max = -1;
            for (int i = 0; i < count; i++) {
                float x = dataSet.getEntryForIndex(i).getX();
                if (x < chart.getLowestVisibleX()) min = i + 1;
                if (x <= chart.getHighestVisibleX()) max = i;
            }
            min = Math.max(0, min - 1);
            max = Math.min(count - 1, max + 1);
            range = (int) ((max - min) * phaseX);
        }
    }
}
