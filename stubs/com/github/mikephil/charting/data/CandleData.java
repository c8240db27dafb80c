// Stand-in for MPAndroidChart: the data of a candle chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import java.util.List;

public class CandleData extends ChartData<ICandleDataSet> {
    public CandleData() { super(); }
    public CandleData(ICandleDataSet... dataSets) { super(dataSets); }
    @SuppressWarnings("unchecked")
    public CandleData(List<? extends ICandleDataSet> dataSets) { super((List<ICandleDataSet>) dataSets); }
}
