// Stand-in for MPAndroidChart: maps values of one y axis to pixels in the content rectangle and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private final Matrix valueToPixel = new Matrix();
    private final Matrix pixelToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

    /** Shows x in [xMin, xMin + xRange] and y in [yMin, yMin + yRange] across the content rectangle. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        RectF r = mViewPortHandler.getContentRect();
        float sx = xRange == 0f ? 1f : r.width() / xRange;
        float sy = yRange == 0f ? 1f : r.height() / yRange;
        valueToPixel.reset();
        valueToPixel.postTranslate(-xMin, -yMin);
        valueToPixel.postScale(sx, inverted ? sy : -sy);
        valueToPixel.postTranslate(r.left, inverted ? r.top : r.bottom);
        valueToPixel.invert(pixelToValue);
    }

    public void pointValuesToPixel(float[] pts) { valueToPixel.mapPoints(pts); }
    public void rectValueToPixel(RectF r) { valueToPixel.mapRect(r); }
    public void pixelsToValue(float[] pixels) { pixelToValue.mapPoints(pixels); }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] pts = {x, y};
        pixelsToValue(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }
}
