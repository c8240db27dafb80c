// Stand-in for MPAndroidChart: a candle (high, low, open, close) at x.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float high, low, open, close;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        this(x, shadowH, shadowL, open, close, null);
    }

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close, Object data) {
        super(x, (shadowH + shadowL) / 2f, data);
        high = shadowH;
        low = shadowL;
        this.open = open;
        this.close = close;
    }

    public float getHigh() { return high; }
    public void setHigh(float v) { high = v; }
    public float getLow() { return low; }
    public void setLow(float v) { low = v; }
    public float getOpen() { return open; }
    public void setOpen(float v) { open = v; }
    public float getClose() { return close; }
    public void setClose(float v) { close = v; }
}
