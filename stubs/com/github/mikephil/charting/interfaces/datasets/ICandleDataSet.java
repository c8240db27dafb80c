// Stand-in for MPAndroidChart: a data set drawn as candles.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Paint;
import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends IDataSet<CandleEntry> {
    float getBarSpace();
    float getShadowWidth();
    int getShadowColor();
    boolean getShadowColorSameAsCandle();
    int getIncreasingColor();
    int getDecreasingColor();
    int getNeutralColor();
    Paint.Style getIncreasingPaintStyle();
    Paint.Style getDecreasingPaintStyle();
}
