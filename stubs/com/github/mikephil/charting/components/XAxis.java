// Stand-in for MPAndroidChart: the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidClipping;

    public XAxis() { mYOffset = 4f; }

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
    public boolean isAvoidFirstLastClippingEnabled() { return avoidClipping; }
    public boolean getAvoidFirstLastClipping() { return avoidClipping; }
    public void setAvoidFirstLastClipping(boolean enabled) { avoidClipping = enabled; }
}
