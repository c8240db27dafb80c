// Stand-in for MPAndroidChart: the small text drawn in a chart corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() { mTextSize = 8f; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
