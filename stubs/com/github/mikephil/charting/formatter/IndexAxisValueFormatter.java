// Stand-in for MPAndroidChart: labels an axis position with the string at that index.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] values = new String[0];

    public IndexAxisValueFormatter() {}
    public IndexAxisValueFormatter(String[] values) { setValues(values); }
    public IndexAxisValueFormatter(Collection<String> values) { setValues(values.toArray(new String[0])); }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }

    public String[] getValues() { return values; }
    public void setValues(String[] values) { this.values = values == null ? new String[0] : values; }
}
