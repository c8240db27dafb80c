/*
 * Draws a Lorenz scatter chart of RR intervals. updateData turns raw HRV samples into a flat array
 * through HrvScoreUtil and asks for a redraw. onDraw then paints a white background, the axes, the
 * y=x diagonal and one dot per pair of neighbouring values onto an offscreen bitmap, and copies
 * that bitmap to the screen. drawAxes sets the shared margin each frame, and scaleX and scaleY
 * read it, so the axes must be drawn before the dots. onMeasure fixes the view size that both the
 * bitmap and the scaling depend on.
 */
package com.evmero.protocol.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.util.HrvScoreUtil;

import java.util.List;

/**
 * 自定义绘图View
 */

public class LorenzChartView extends View {
    /**
     * Offscreen target, created once by ensureBitmap at the first measured size; later size
     * changes keep this bitmap.
     */
    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    private int viewWidth, viewHeight;
    private Paint linePaint, textPaint, dotPaint;
    int lineWidth = 2;
    int dotSize = 1;
    int textColor = 0;
    /**
     * This is only the starting value: drawAxes resets it every frame to 1.2 times the width of
     * "2000", and the scaling functions use the new value.
     */
    float margin = 20;
    int lineColor;
    int dotColor;
    /**
     * Alternating RR values from HrvScoreUtil; when this is null or empty, only the axes are
     * drawn.
     */
    double[] lorenzData = null;
    Context context;

    public LorenzChartView(Context context, AttributeSet attr) {
        super(context, attr);
        //设置上下文信息，用于尺寸换算；
        this.context = context;
        dotColor = Color.parseColor("#ec1a3b");
        lineColor = Color.parseColor("#888888");
        textColor = Color.parseColor("#888888");
        initPaints();
    }


    //初始化画笔；
    private void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(5);
        textPaint.setTextSize(35);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(1);
    }

    //按屏幕密度换算尺寸（乘以密度比例）
    private float dpToPx(float dp, Context context) {
        //先获取设备的屏幕密度比例；
        float tempScale = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
        // Multiplies by the density scale, e.g. at 480 dpi the scale is 3.0, so an input of 6 gives
        // 18.
        return dp * tempScale;
    }

    //在位图画布上绘制背景、坐标系和数据点；
    private void drawChart(Canvas canvas) {
        //绘制白色背景
        bitmapCanvas.drawColor(Color.WHITE);
        // This must come before drawDots, because drawAxes recomputes margin, which scaleX and
        // scaleY use.
        drawAxes(canvas);
        if (lorenzData != null && lorenzData.length > 0) {
            drawDots(canvas, lorenzData);
        }
    }

    //此函数获取数据集合中最大的值，以2000为最小值；
    private int findMax(double[] data) {
        //默认起始值为2000；
        double max = 2000;
        for (double l : data) {
            if (l > max) {
                max = l;
            }
        }
        // Example: {800, 2400} gives 2400, while {800, 900} gives the 2000 floor; the cast drops
        // any fraction.
        return (int) max;
    }

    private void ensureBitmap() {
        if (null == bitmap) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    private void updateLayoutSize() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = viewWidth;
        // Height is three quarters of width with integer division, e.g. width 802 gives 802/4 =
        // 200, times 3 = 600.
        lp.height = (viewWidth / 4) * 3;
        setLayoutParams(lp);
        invalidate();
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureBitmap();
        // The chart is rendered into the bitmap first, then the bitmap is copied to screen.
        drawChart(bitmapCanvas);

        canvas.drawBitmap(bitmap,0,0,new Paint());

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // viewHeight still comes from the measure spec, not from the 3:4 height requested here.
        updateLayoutSize();
        setMeasuredDimension(viewWidth, viewHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void drawAxes(Canvas canvas) {
        //计算字符宽度
        Rect rect = new Rect();
        textPaint.getTextBounds("2000", 0, 4, rect);
        int textWidth = rect.width();
        int textHeight = rect.height();
        margin = textWidth * 1.2f; // 1.2倍字符宽度作为margin；

        //绘制纵坐标的刻度和说明文字
        canvas.drawText("2000", 0, textWidth, textPaint);

        //绘制旋转text("RRN+1(ms)"
        canvas.save();
        canvas.rotate(90, textWidth / 4, viewHeight / 2 - margin);
        canvas.drawText("RRN+1(ms)", textWidth / 4, viewHeight / 2 - margin, textPaint);
        canvas.restore();

        //绘制横坐标的的刻度和文字
        canvas.drawText("0", textWidth / 2, viewHeight - textHeight, textPaint);
        canvas.drawText("RRN(ms)", margin + ((viewWidth - margin * 2) / 2) - textWidth / 2, viewHeight - textHeight, textPaint);
        canvas.drawText("2000", viewWidth - textWidth, viewHeight - textHeight, textPaint);


        //绘制纵坐标轴
        canvas.drawLine(margin, viewHeight - margin, margin, margin, linePaint);


        //绘制横坐标轴
        canvas.drawLine(margin, viewHeight - margin, viewWidth - margin, viewHeight - margin, linePaint);
        //绘制y=x的直线
        canvas.drawLine(margin, viewHeight - margin, viewWidth - margin, margin, linePaint);
    }


    private void drawDots(Canvas canvas, double[] data) {
        int max = findMax(data);
        //相邻两个值分别作为一个点的横坐标和纵坐标；
        for (int i = 0; i < data.length - 1; ) {
            float x = scaleX(data[i], max);
            float y = scaleY(data[++i], max);

            //绘制第i个点；
            canvas.drawCircle(x, y, dotSize, dotPaint);

        }

    }

    private float scaleX(double x, int max) {
        //此函数求出 x 值所占整体x坐标的比例；
        return margin + (float) x / max * (viewWidth - margin * 2);
    }

    private float scaleY(double y, int max) {
        //此函数求出 y 值所占整体y坐标的比例；
        return viewHeight - margin - (float) y / max * (viewHeight - margin * 2);
    }

    public void setDotColor(int color) {

        dotPaint.setColor(color);
    }

    public void setDotSize(int size) {
        // The dp value is scaled by screen density and then truncated to an int; the new size is
        // used on the next draw.
        dotSize = (int) dpToPx(size, context);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setLineWidth(int width) {
        // Only the paint changes; the lineWidth field keeps its initial value.
        linePaint.setStrokeWidth(dpToPx(width, context));
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(dpToPx(size, context));
    }


    //此方法作为外部接口，作用于在屏幕上实时绘制图像；
    //添加数据，以原始数据的形式；
    public void updateData(List<HRVOriginData> oData) {
        // 计算罗伦兹数据;
        HrvScoreUtil util = new HrvScoreUtil();
        // A new HrvScoreUtil converts the raw samples, and invalidate then triggers onDraw to
        // repaint with them.
        lorenzData = util.getLorenData(oData);

        //使View重新绘制
        invalidate();
    }
}
