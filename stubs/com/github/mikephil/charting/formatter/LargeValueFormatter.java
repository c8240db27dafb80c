// Stand-in for MPAndroidChart: writes values with k/m/b/t suffixes (1500 -> 1.5k).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.##");
    private String text = "";

    public LargeValueFormatter() {}
    public LargeValueFormatter(String appendix) { text = appendix; }


    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) { v /= 1000; i++; }
        return format.format(v) + SUFFIX[i] + text;
    }
}
