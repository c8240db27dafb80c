// Stand-in for MPAndroidChart: charts with an x axis and two y axes; draws axes, grid, limit lines and data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft, mAxisRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    // created in init(), which runs from the base constructor before field initialisers
    protected Paint mGridBackgroundPaint, mBorderPaint, mAxisPaint;
    protected boolean mDrawGridBackground, mDrawBorders, mDragEnabled = true, mScaleXEnabled = true, mScaleYEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected float mMinOffset = 15f;
    private float scaleX = 1f, viewLeft = Float.NaN, minVisibleRange = 0f, maxVisibleRange = Float.MAX_VALUE;
    private float lastTouchX;
    private ScaleGestureDetector scaleDetector;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dp(1f));
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleXEnabled) return false;
                float focus = valueAtPixelX(detector.getFocusX());
                zoom(detector.getScaleFactor(), 1f, focus, 0f);
                return true;
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        calculateOffsets();
    }

    /** Sets every axis range from the data (axes keep ranges the code fixed). */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float maxLabelWidth(YAxis axis) {
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) width = Math.max(width, mAxisPaint.measureText(axis.getFormattedLabel(i)));
        return width;
    }

    private boolean labelsOutside(AxisBase axis) { return axis.isEnabled() && axis.isDrawLabelsEnabled(); }

    @Override
    protected void calculateOffsets() {
        float left = dp(mExtraLeftOffset), right = dp(mExtraRightOffset), top = dp(mExtraTopOffset), bottom = dp(mExtraBottomOffset);
        if (labelsOutside(mAxisLeft)) left += maxLabelWidth(mAxisLeft) + dp(mAxisLeft.getXOffset()) * 2;
        if (labelsOutside(mAxisRight)) right += maxLabelWidth(mAxisRight) + dp(mAxisRight.getXOffset()) * 2;
        if (labelsOutside(mXAxis)) {
            mAxisPaint.setTextSize(dp(mXAxis.getTextSize()));
            float height = mAxisPaint.getFontSpacing() + dp(mXAxis.getYOffset());
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += height;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += height;
        }
        if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) top += legendHeight();
        else if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM) bottom += legendHeight();
        float min = dp(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
        prepareValuePxMatrix();
    }

    /** The visible x window: the whole x axis, narrowed by zoom and the visible range limits. */
    private float visibleRange() {
        float range = mXAxis.mAxisRange / scaleX;
        return Math.max(Math.min(range, maxVisibleRange), Math.min(minVisibleRange, mXAxis.mAxisRange));
    }

    private float clampLeft(float left) {
        float max = mXAxis.mAxisMaximum - visibleRange();
        if (Float.isNaN(left) || left < mXAxis.mAxisMinimum) return mXAxis.mAxisMinimum;
        return Math.min(left, Math.max(mXAxis.mAxisMinimum, max));
    }

    protected void prepareValuePxMatrix() {
        viewLeft = clampLeft(viewLeft);
        float range = visibleRange();
        mLeftAxisTransformer.prepareMatrixValuePx(viewLeft, range, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange, mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixValuePx(viewLeft, range, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange, mAxisRight.isInverted());
    }

    private float valueAtPixelX(float px) {
        return (float) mLeftAxisTransformer.getValuesByTouchPoint(px, 0f).x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) { super.onDraw(canvas); return; }
        calcMinMax();
        calculateOffsets();
        mXAxis.computeAxisValues(getLowestVisibleX(), getHighestVisibleX());
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawLimitLines(canvas, true);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(save);
        mRenderer.drawExtras(canvas);
        drawLimitLines(canvas, false);
        mRenderer.drawValues(canvas);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    private void linePaint(int color, float width, android.graphics.PathEffect effect) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(color);
        mAxisPaint.setStrokeWidth(dp(width));
        mAxisPaint.setPathEffect(effect);
    }

    private void textPaint(com.github.mikephil.charting.components.ComponentBase axis, Paint.Align align) {
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setPathEffect(null);
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTypeface(axis.getTypeface());
        mAxisPaint.setTextAlign(align);
    }

    protected void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean atTop = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE;
        Transformer trans = getTransformer(YAxis.AxisDependency.LEFT);
        float[] xs = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) xs[i * 2] = mXAxis.mEntries[i];
        trans.pointValuesToPixel(xs);
        if (mXAxis.isDrawGridLinesEnabled()) {
            linePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (int i = 0; i < xs.length; i += 2) {
                if (mViewPortHandler.isInBoundsX(xs[i])) c.drawLine(xs[i], top, xs[i], bottom, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            linePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            if (atTop || position == XAxis.XAxisPosition.BOTH_SIDED) c.drawLine(mViewPortHandler.contentLeft(), top, mViewPortHandler.contentRight(), top, mAxisPaint);
            if (!atTop) c.drawLine(mViewPortHandler.contentLeft(), bottom, mViewPortHandler.contentRight(), bottom, mAxisPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) return;
        textPaint(mXAxis, Paint.Align.CENTER);
        float offset = dp(mXAxis.getYOffset()), ascent = -mAxisPaint.ascent();
        for (int i = 0; i < xs.length; i += 2) {
            float x = xs[i];
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            String label = mXAxis.getFormattedLabel(i / 2);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) c.drawText(label, x, bottom + offset + ascent, mAxisPaint);
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) c.drawText(label, x, top - offset - mAxisPaint.descent(), mAxisPaint);
            if (position == XAxis.XAxisPosition.TOP_INSIDE) c.drawText(label, x, top + offset + ascent, mAxisPaint);
            if (position == XAxis.XAxisPosition.BOTTOM_INSIDE) c.drawText(label, x, bottom - offset - mAxisPaint.descent(), mAxisPaint);
        }
    }

    protected void drawYAxis(Canvas c, YAxis axis) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        Transformer trans = getTransformer(axis.getAxisDependency());
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float[] ys = new float[axis.mEntryCount * 2];
        for (int i = 0; i < axis.mEntryCount; i++) ys[i * 2 + 1] = axis.mEntries[i];
        trans.pointValuesToPixel(ys);
        if (axis.isDrawGridLinesEnabled()) {
            linePaint(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
            for (int i = 1; i < ys.length; i += 2) c.drawLine(l, ys[i], r, ys[i], mAxisPaint);
        }
        if (axis.isDrawZeroLineEnabled()) {
            float zero = (float) trans.getPixelForValues(0f, 0f).y;
            linePaint(axis.getZeroLineColor(), 1f, null);
            if (mViewPortHandler.isInBoundsY(zero)) c.drawLine(l, zero, r, zero, mAxisPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
            float x = left ? l : r;
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        if (!axis.isDrawLabelsEnabled()) return;
        textPaint(axis, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? l - dp(axis.getXOffset()) - dp(2f) : r + dp(axis.getXOffset()) + dp(2f);
        float center = -(mAxisPaint.ascent() + mAxisPaint.descent()) / 2f + dp(axis.getYOffset()) - dp(5f);
        for (int i = 1; i < ys.length; i += 2) c.drawText(axis.getFormattedLabel(i / 2), x, ys[i] + center, mAxisPaint);
    }

    protected void drawLimitLines(Canvas c, boolean behindData) {
        for (AxisBase axis : new AxisBase[]{mXAxis, mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() && axis != mXAxis) continue;
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) continue;
            Transformer trans = axis == mAxisRight ? mRightAxisTransformer : mLeftAxisTransformer;
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) continue;
                MPPointD p = trans.getPixelForValues(line.getLimit(), line.getLimit());
                float x = (float) p.x, y = (float) p.y;
                linePaint(line.getLineColor(), line.getLineWidth(), line.getDashPathEffect());
                boolean vertical = axis == mXAxis;
                if (vertical ? !mViewPortHandler.isInBoundsX(x) : !mViewPortHandler.isInBoundsY(y)) continue;
                if (vertical) c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
                else c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
                String label = line.getLabel();
                if (label == null || label.isEmpty()) continue;
                textPaint(line, Paint.Align.LEFT);
                mAxisPaint.setColor(line.getTextColor());
                LimitLine.LimitLabelPosition pos = line.getLabelPosition();
                boolean right = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean above = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
                float xOff = dp(line.getXOffset()), yOff = dp(line.getYOffset()) + dp(line.getLineWidth());
                mAxisPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                if (vertical) {
                    c.drawText(label, right ? x + xOff + mAxisPaint.measureText(label) : x - xOff - mAxisPaint.measureText(label),
                            above ? mViewPortHandler.contentTop() + yOff - mAxisPaint.ascent() : mViewPortHandler.contentBottom() - yOff, mAxisPaint);
                } else {
                    float lx = right ? mViewPortHandler.contentRight() - xOff : mViewPortHandler.contentLeft() + xOff;
                    c.drawText(label, lx, above ? y - yOff : y + yOff - mAxisPaint.ascent(), mAxisPaint);
                }
            }
        }
    }

    /** The entry nearest to the touch point among the visible data sets, by x first and then by y. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            Entry e = set.getEntryForXValue((float) trans.getValuesByTouchPoint(x, y).x, (float) trans.getValuesByTouchPoint(x, y).y);
            if (e == null) continue;
            MPPointD p = trans.getPixelForValues(e.getX(), e.getY());
            float dx = Math.abs((float) p.x - x), dy = Math.abs((float) p.y - y);
            if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(e.getX(), e.getY(), (float) p.x, (float) p.y, i, set.getAxisDependency());
            }
        }
        return best;
    }

    /** Pinch zooms along x, a drag pans a zoomed chart, and otherwise drags the highlight along the data. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            if (mDragEnabled && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && mDragEnabled) {
            float dx = event.getX() - lastTouchX;
            lastTouchX = event.getX();
            if (visibleRange() < mXAxis.mAxisRange) {
                viewLeft -= dx / mViewPortHandler.contentWidth() * visibleRange();
                prepareValuePxMatrix();
                invalidate();
            } else if (mHighlightPerDragEnabled && valuesToHighlight()) {
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                if (h != null && !h.equalTo(mIndicesToHighlight[0])) highlightValue(h, true);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    // ---- viewport

    public void fitScreen() {
        scaleX = 1f;
        viewLeft = Float.NaN;
        if (mData != null) calculateOffsets();
        invalidate();
    }

    public void resetTracking() { lastTouchX = 0f; }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        float oldRange = visibleRange();
        this.scaleX = Math.max(1f, this.scaleX * scaleX);
        float newRange = visibleRange();
        viewLeft = x - (x - clampLeft(viewLeft)) * (oldRange == 0f ? 1f : newRange / oldRange);
        prepareValuePxMatrix();
        invalidate();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) { minVisibleRange = minXRange; maxVisibleRange = maxXRange; prepareValuePxMatrix(); }

    public void moveViewToX(float xValue) {
        viewLeft = xValue;
        prepareValuePxMatrix();
        invalidate();
    }

    @Override public float getLowestVisibleX() { return Float.isNaN(viewLeft) ? mXAxis.mAxisMinimum : viewLeft; }
    @Override public float getHighestVisibleX() { return getLowestVisibleX() + visibleRange(); }

    @Override public Transformer getTransformer(YAxis.AxisDependency which) { return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer; }
    @Override public boolean isInverted(YAxis.AxisDependency axis) { return getAxis(axis).isInverted(); }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) { return getTransformer(axis).getPixelForValues(x, y); }

    // ---- plain properties

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public float getMinOffset() { return mMinOffset; }
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }
}
