// Stand-in for MPAndroidChart: turns axis values and entry values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }
    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
    public String getPointLabel(Entry entry) { return getFormattedValue(entry.getY()); }
    public String getBarLabel(BarEntry barEntry) { return getFormattedValue(barEntry.getY()); }
    public String getPieLabel(float value, PieEntry pieEntry) { return getFormattedValue(value); }
    public String getCandleLabel(CandleEntry candleEntry) { return getFormattedValue(candleEntry.getHigh()); }
}
