// Stand-in for MPAndroidChart: draws a chart's data, values and highlights onto the canvas.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;

public abstract class DataRenderer {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("#.#");

        @Override public String getFormattedValue(float value) { return format.format(value); }
    };

    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    protected static float dp(float value) { return value * Resources.getSystem().getDisplayMetrics().density; }

    public Paint getPaintValues() { return mValuePaint; }

    protected ValueFormatter formatterOf(IDataSet<?> set) {
        return set.getValueFormatter() == null ? DEFAULT_FORMATTER : set.getValueFormatter();
    }

    /** Sets the value paint from the data set's text size and colour. */
    protected void applyValueTextStyle(IDataSet<?> set) {
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);
}
