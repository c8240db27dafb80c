// Stand-in for MPAndroidChart: a data set drawn as bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    boolean isStacked();
    int getStackSize();
    String[] getStackLabels();
    int getHighLightColor();
    int getHighLightAlpha();
    float getBarBorderWidth();
    int getBarBorderColor();
    int getBarShadowColor();
}
