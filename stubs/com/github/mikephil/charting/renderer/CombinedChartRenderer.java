// Stand-in for MPAndroidChart: draws each kind of data of a combined chart with its own renderer.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers = new ArrayList<>();
    private final List<ChartData<?>> rendered = new ArrayList<>();
    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        createRenderers();
    }

    /** One renderer per kind of data present: bars first, then candles, lines and scatter points on top. */
    public void createRenderers() {
        mRenderers.clear();
        rendered.clear();
        CombinedData data = mChart.getData();
        if (data == null) return;
        if (data.getBarData() != null) add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler), data.getBarData());
        if (data.getCandleData() != null) add(new CandleStickChartRenderer(mChart, mAnimator, mViewPortHandler), data.getCandleData());
        if (data.getLineData() != null) add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler), data.getLineData());
        if (data.getScatterData() != null) add(new ScatterChartRenderer(mChart, mAnimator, mViewPortHandler), data.getScatterData());
    }

    private void add(DataRenderer renderer, ChartData<?> data) {
        mRenderers.add(renderer);
        rendered.add(data);
    }


    @Override public void initBuffers() { for (DataRenderer r : mRenderers) r.initBuffers(); }
    @Override public void drawData(Canvas c) { for (DataRenderer r : mRenderers) r.drawData(c); }
    @Override public void drawValues(Canvas c) { for (DataRenderer r : mRenderers) r.drawValues(c); }
    @Override public void drawExtras(Canvas c) { for (DataRenderer r : mRenderers) r.drawExtras(c); }

    /** Highlights index the combined data's data sets; each renderer gets them re-indexed into its own data. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CombinedData data = mChart.getData();
        if (data == null) return;
        for (int i = 0; i < mRenderers.size(); i++) {
            List<Highlight> own = new ArrayList<>();
            for (Highlight h : indices) {
                int local = rendered.get(i).getDataSets().indexOf(data.getDataSetByIndex(h.getDataSetIndex()));
                if (local >= 0) own.add(new Highlight(h.getX(), h.getY(), h.getXPx(), h.getYPx(), local, h.getAxis()));
            }
            mRenderers.get(i).drawHighlighted(c, own.toArray(new Highlight[0]));
            for (int k = 0, j = 0; k < indices.length; k++) {
                if (j < own.size() && rendered.get(i).getDataSets().indexOf(data.getDataSetByIndex(indices[k].getDataSetIndex())) >= 0) {
                    indices[k].setDraw(own.get(j).getDrawX(), own.get(j++).getDrawY());
                }
            }
        }
    }
}
