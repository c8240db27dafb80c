// Stand-in for MPAndroidChart: line, bar, scatter and candle data shown in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;
    private ScatterData scatterData;
    private CandleData candleData;

    public CombinedData() { super(); }

    public void setData(LineData data) { lineData = data; notifyDataChanged(); }
    public void setData(BarData data) { barData = data; notifyDataChanged(); }
    public void setData(ScatterData data) { scatterData = data; notifyDataChanged(); }
    public void setData(CandleData data) { candleData = data; notifyDataChanged(); }
    public LineData getLineData() { return lineData; }
    public BarData getBarData() { return barData; }
    public ScatterData getScatterData() { return scatterData; }
    public CandleData getCandleData() { return candleData; }

    public List<ChartData> getAllData() {
        List<ChartData> all = new ArrayList<>();
        for (ChartData d : new ChartData[]{lineData, barData, scatterData, candleData}) if (d != null) all.add(d);
        return all;
    }

    @Override public void notifyDataChanged() {
        if (mDataSets == null) mDataSets = new ArrayList<>();
        mDataSets.clear();
        for (ChartData d : getAllData()) mDataSets.addAll(d.getDataSets());
        calcMinMax();
    }
}
