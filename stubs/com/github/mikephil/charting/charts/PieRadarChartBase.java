// Stand-in for MPAndroidChart: round charts with a rotation angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    protected float mMinOffset;

    public PieRadarChartBase(Context context) { super(context); }
    public PieRadarChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        float min = dp(mMinOffset);
        mViewPortHandler.restrainViewPort(dp(mExtraLeftOffset) + min, dp(mExtraTopOffset) + min,
                dp(mExtraRightOffset) + min, dp(mExtraBottomOffset) + min + legendHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) { super.onDraw(canvas); return; }
        calculateOffsets();
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** The angle (0 at 3 o'clock, clockwise) of a point seen from the chart centre, less the rotation. */
    public float getAngleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getContentRect().centerY(), x - getContentRect().centerX()));
        float a = (float) (angle - rotationAngle);
        return ((a % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() { return rotationAngle; }
    public void setRotationAngle(float angle) { rotationAngle = ((angle % 360f) + 360f) % 360f; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public float getMinOffset() { return mMinOffset; }
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }
}
