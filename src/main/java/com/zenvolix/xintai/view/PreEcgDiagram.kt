/*
 * Draws an ECG trace as a smoothed path over a light grid inside a rounded outline, with an
 * optional strip of seconds labels below it. setData turns raw samples into the path and sets how
 * many columns the label strip covers, and onDraw only strokes that stored path. Row size comes
 * from the measured height, so onSizeChanged rebuilds the path from the stored data and frequency
 * once the real size is known. clearData empties both the data and the path.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.UIKit

class PreEcgDiagram @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewHeight: Float = 0f
    private var viewWidth: Float = 0f

    private var horizontalGridLineEnable = false
    private var verticalGridLineEnable = false
    private var labelEnable = false

    private var convertedData: List<PointF>? = null
    /**
     * Height kept free below the grid for the seconds labels; it is subtracted before the rows are
     * sized.
     */
    private val bottomSpace = UIKit.getDp(15f)
    private val rawGridCount = 50
    var frequency: Int = 250
    /**
     * Grid columns the label strip covers, at 25 per second; setData sets it to at least 15
     * seconds' worth, which is 375.
     */
    private var columnGridCount = 750


    /**
     * Row height in pixels, also used as the column width: a 530 px tall view with a 30 px label
     * strip gives 500 / 50 = 10.
     */
    private fun getGridSize(): Float {
        return (viewHeight - bottomSpace) / rawGridCount
    }

    private val textBounds = Rect()
    private var path = Path()

    /**
     * Assigning this directly does not rebuild the path; setData does both.
     */
    public var data: List<Int> = arrayListOf()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (data.isNotEmpty()) {
            setData(frequency, data)
        }
    }

    private var gridLinePaint = Paint().apply {
        color = Color.parseColor("#e6e6e6")
        strokeWidth = 2f
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private var darkerGridLinePaint = Paint().apply {
        color = Color.parseColor("#cccccc")
        strokeWidth = 2f
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#cccccc")
        style = Paint.Style.FILL
        strokeWidth = 3f
        textSize = UIKit.getDp(14f)
        isFilterBitmap = true
        textAlign = Paint.Align.LEFT;
    }

    private var linePaint = Paint().apply {
        color = ResKit.forAttrColor(context, R.attr.label_error)
        strokeWidth = UIKit.getDp(1.5f)
        strokeCap = Paint.Cap.SQUARE
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    private var clearPaint = Paint(Paint.DITHER_FLAG).apply {
        color = ResKit.forAttrColor(context, R.attr.windowBg_1)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var strokePaint = Paint().apply {
        color = forColor(R.color.divider_1)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Order matters because later draws cover earlier ones: the trace lies over the grid, and
        // the label strip's fill hides whatever lies below the last grid row.
        drawRoundRect(canvas)
        drawVerticalGridLine(canvas)
        if (horizontalGridLineEnable) {
            drawHorizontalGridLine(canvas)
        }
        drawEcgDiagram(canvas)
        if (labelEnable) {
            drawLabels(canvas)
        }
    }

    private fun drawRoundRect(canvas: Canvas) {
        canvas.drawRoundRect(0f, 0f, viewWidth, viewHeight, UIKit.getDp(5f), UIKit.getDp(5f), strokePaint)
    }

    private fun drawVerticalGridLine(canvas: Canvas) {
        val split = viewWidth / 5
        for (i in 1 until 5) {
            canvas.drawLine(split * i, 0f, split * i, viewHeight, gridLinePaint)
        }
    }

    private fun drawHorizontalGridLine(canvas: Canvas) {
        val endX = viewWidth
        // The range 0..rawGridCount draws 51 lines, with the top and bottom edges included;
        // multiples of 5, among them 0, 25 and 50, use the darker paint.
        for (i in 0..rawGridCount) {
            when {
                i % 25 == 0 -> canvas.drawLine(
                    0f, i * getGridSize(), endX, i * getGridSize(),
                    darkerGridLinePaint
                )
                i % 5 == 0 -> canvas.drawLine(
                    0f, i * getGridSize(), endX, i * getGridSize(),
                    darkerGridLinePaint
                )
                else -> canvas.drawLine(0f, i * getGridSize(), endX, i * getGridSize(), gridLinePaint)
            }
        }
    }

    private fun drawEcgDiagram(canvas: Canvas) {
        canvas.drawPath(path, linePaint)
    }

    private fun drawLabels(canvas: Canvas) {
        val start = viewHeight
        // Top of the label strip; the area from one pixel below it down to the bottom is filled
        // with the window colour before the ticks and text are drawn.
        val y = rawGridCount * getGridSize()
        //clean background
        canvas.drawRect(Rect(0, y.toInt() + 1, viewWidth.toInt(), start.toInt()), clearPaint)
        //draw label
        for (i in 0..columnGridCount) {
            // Every 25th column marks one second, so with columnGridCount at 375 this draws ticks
            // and labels from 0s through 15s.
            if (i % 25 == 0) {
                canvas.drawLine(i * getGridSize(), y, i * getGridSize(), start, darkerGridLinePaint)
                val text = "${i / 25}s"
                textPaint.getTextBounds(text, 0, text.length, textBounds)
                // The text starts half its bounds height to the right of the tick and uses the
                // view's bottom edge as its baseline.
                canvas.drawText(text, i * getGridSize() + textBounds.height() / 2f, start, textPaint)
            }
        }
    }

    fun setData(frequency: Int, data: List<Int>) {
        if (data.isEmpty()) {
            return
        }
        this.data = data
        this.frequency = frequency
        // Duration is rounded to the nearest second: 2500 samples at 250 give 10 s, which is
        // raised to the 15 s minimum, giving 375 columns.
        val seconds = data.size.toFloat() / frequency.toFloat()
        val roundSeconds = (seconds + 0.5f).toInt()
        val s = if (roundSeconds < 15) 15 else {
            roundSeconds
        }
        this.columnGridCount = s * 25

        path.reset()
        // getGridSize depends on viewHeight, so a path built before measurement is built again in
        // onSizeChanged.
        val centerY = 25f * getGridSize()
        // This scale puts a sample of 0 on the baseline, 900 on the top edge and -900 on the
        // bottom grid line; larger values fall outside the grid.
        val rate = -centerY / 900
        // Horizontal step per sample, so one frequency's worth of samples spans 75 grid columns.
        val realseconds = 75 * getGridSize() / frequency
        var lastX = 0f
        var startY = data.first() * rate + centerY
        path.moveTo(lastX, startY)
        for (i in data.indices) {
            val y = data[i] * rate + centerY
            // Each curve uses the previous point as its control point and ends halfway to the
            // current one, which smooths the trace; the first call is a zero-length curve at the
            // start point.
            path.quadTo(lastX, startY, (i * realseconds + lastX) / 2, (y + startY) / 2)
            lastX = i * realseconds
            startY = y
        }
        postInvalidate()
    }

    fun clearData() {
        // Clears the data and the drawn path.
        convertedData = null
        // Once the data is empty, onSizeChanged no longer rebuilds the path.
        data = arrayListOf()
        path.reset()
        postInvalidate()
    }

}
