// Stand-in for MPAndroidChart: entries drawn as separate point shapes.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import java.util.List;

public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> implements IScatterDataSet {
    private float shapeSize = 15f;
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;

    public ScatterDataSet(List<Entry> values, String label) { super(values, label); }

    @Override public float getScatterShapeSize() { return shapeSize; }
    public void setScatterShapeSize(float size) { shapeSize = size; }
    @Override public ScatterChart.ScatterShape getScatterShape() { return shape; }
    public void setScatterShape(ScatterChart.ScatterShape shape) { this.shape = shape; }
}
