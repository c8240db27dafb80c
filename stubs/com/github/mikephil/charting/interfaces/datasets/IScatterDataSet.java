// Stand-in for MPAndroidChart: a data set drawn as separate point shapes.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends IDataSet<Entry> {
    float getScatterShapeSize();
    ScatterChart.ScatterShape getScatterShape();
}
