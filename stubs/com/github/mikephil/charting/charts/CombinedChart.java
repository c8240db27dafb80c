// Stand-in for MPAndroidChart: a chart drawing line, bar, scatter and candle data together.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData>
        implements LineDataProvider, BarDataProvider, ScatterDataProvider, CandleDataProvider {

    public CombinedChart(Context context) { super(context); }
    public CombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public CombinedChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        setRenderer(new CombinedChartRenderer(this, mAnimator, mViewPortHandler));
        mRenderer.initBuffers();
    }

    @Override public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    @Override public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    @Override public ScatterData getScatterData() { return mData == null ? null : mData.getScatterData(); }
    @Override public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }
    @Override public boolean isDrawBarShadowEnabled() { return false; }
    @Override public boolean isDrawValueAboveBarEnabled() { return true; }
    @Override public boolean isHighlightFullBarEnabled() { return false; }
}
