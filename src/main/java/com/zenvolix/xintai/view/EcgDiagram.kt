/*
 * Draws an ECG trace over a paper-style grid whose width grows with the length of the recording.
 * setData turns samples into a smoothed Path scaled to the cell size and sets the column count.
 * onMeasure then makes the view that many cells wide, and onSizeChanged rebuilds the path for a
 * new height. onDraw paints the grid lines, then the trace, then a labelled strip along the
 * bottom; every length follows from the height, where 50 cells fill the space above a bottom
 * margin.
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
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.DimenUtils
import com.zenvolix.xintai.tools.ResourceUtils
import kotlin.math.pow
import kotlin.math.sqrt
import app.res.AttrIds
import app.res.ColorRes

class EcgDiagram @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var convertedData: List<PointF>? = null
    /** The samples of the last setData, kept to build the path again when the size changes. */
    private var ecgData: List<Int>? = null
    private var viewHeight = 0f
    private val bottomSpace = DimenUtils.dpToPx(15f)
    private val rawGridCount = 50
    private var frequency = 250
    /**
     * Plot width in cells, 25 per second of data; setData never sets fewer than 750, which is 30
     * seconds.
     */
    private var columnGridCount = 750

    /**
     * If viewHeight is 515 and bottomSpace is 15 pixels, a cell is 10 pixels, so 750 columns make
     * viewWidth 7500.
     */
    private val gridSize: Float
        get() = (viewHeight - bottomSpace) / rawGridCount

    private val viewWidth: Float
        get() = gridSize * columnGridCount

    private val textBounds = Rect()

    private var path = Path()

    private var labelEnable = true
    private var verticalGridLineEnable = true
    private var horizontalGridLineEnable = true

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
        textSize = DimenUtils.dpToPx(14f)
        isFilterBitmap = true
        textAlign = Paint.Align.LEFT
    }

    private var linePaint = Paint().apply {
        color = ResourceUtils.getColor(ColorRes.label_error)
        strokeWidth = DimenUtils.dpToPx(1.5f)
        strokeCap = Paint.Cap.SQUARE
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    private var clearPaint = Paint(Paint.DITHER_FLAG).apply {
        color = ColorUtils.getAttrColor(context, AttrIds.windowBg_1)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Population standard deviation: for [1, 3] the mean is 2 and the result is 1.
     */
    private fun calSD(list: List<Int>): Double {
        val mean = list.sum().toDouble() / list.size
        return sqrt(list.sumOf { (it - mean).pow(2.0) } / list.size)
    }

    //画曲线
    private fun drawEcgDiagram(canvas: Canvas) {
        canvas.drawPath(path, linePaint)
    }

    //水平线
    private fun drawHorizontalGridLine(canvas: Canvas) {
        val drawSize = viewWidth
        val num = rawGridCount
        // Rows 0 to 50 give 51 lines, and every fifth one is darker.
        for (i in 0..num) {
            if (i % 25 == 0) {
                canvas.drawLine(0f, gridSize * i, drawSize, gridSize * i, darkerGridLinePaint)
            } else if (i % 5 == 0) {
                canvas.drawLine(0f, gridSize * i, drawSize, gridSize * i, darkerGridLinePaint)
            } else {
                canvas.drawLine(0f, gridSize * i, drawSize, gridSize * i, gridLinePaint)
            }
        }
    }

    private fun drawLabels(canvas: Canvas) {
        val num = columnGridCount
        val viewPaintEndx = viewWidth
        val drawY = viewHeight
        val gridSize = gridSize

        // y is the plot bottom; the band under it is filled with the window background so no trace
        // shows behind the labels.
        val y = gridSize * rawGridCount
        canvas.drawRect(Rect(0, y.toInt() + 1, viewPaintEndx.toInt(), drawY.toInt()), clearPaint)

        // One tick and label every 25 columns, one second each: column 50 draws "2s", with the
        // view's bottom edge as the text baseline.
        for (i in 0..num) {
            if (i % 25 == 0) {
                canvas.drawLine(gridSize * i, y, gridSize * i, drawY, darkerGridLinePaint)
                val testLabel = "${i / 25}s"
                textPaint.getTextBounds(testLabel, 0, testLabel.length, textBounds)
                canvas.drawText(
                    testLabel, gridSize * i + (textBounds.height()) / 2f, drawY, textPaint
                )
            }
        }
    }

    //直线
    private fun drawVerticalGridLine(canvas: Canvas) {
        // Lines stop at the plot bottom, leaving the label band clear; every fifth line is darker.
        val startx = gridSize * rawGridCount
        val num = columnGridCount
        for (i in 0..num) {
            if (i % 5 == 0) {
                canvas.drawLine(gridSize * i, 0f, gridSize * i, startx, darkerGridLinePaint)
            } else {
                canvas.drawLine(gridSize * i, 0f, gridSize * i, startx, gridLinePaint)
            }
        }
    }

    /**
     * The column count, and so the width, stays as the last setData left it.
     */
    fun clearData() {
        convertedData = null
        ecgData = null
        path.reset()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The grid goes first, the trace over it, and the labels last so their band covers
        // anything below the plot.
        if (verticalGridLineEnable) {
            drawVerticalGridLine(canvas)//设置网格的水平竖线
        }
        if (horizontalGridLineEnable) {
            drawHorizontalGridLine(canvas)//设置网格的水平横线
        }

        drawEcgDiagram(canvas)//设置网格的表格图形

        if (labelEnable) {
            drawLabels(canvas)//设置网格的标题
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width ignores widthMeasureSpec and is always gridSize times columnGridCount.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    /** The path is laid out for the height it was built at, so a new size builds it again. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ecgData?.let { setData(frequency, it) }
    }

    fun setData(
        frequency: Int,
        data: List<Int>,
    ) {
        // A record kept without its sampling rate (0) is drawn at the rate set before, 250 Hz at
        // first: dividing by 0 made the grid endless, and drawing it hung the page.
        if (frequency > 0) this.frequency = frequency
        ecgData = data
        // Seconds of data, rounded to the nearest. 2500 samples at 250 Hz give 10, which is raised
        // to 30, so 750 columns; 10000 samples give 40.5, cut to 40, so 1000 columns.
        val win = ((data.size / this.frequency.toFloat()) + 0.5f).toInt()
        columnGridCount = (if (win < 30) {
            30
        } else {
            win
        }) * 25

        path.reset()
        // Traces with a deviation under 70 are drawn 15 times taller so low signals stay visible.
        val times = if (calSD(data) < 70.0) {
            15
        } else {
            1
        }
        // The baseline sits 25 cells down, in the middle of the 50-cell plot. gridSize depends on
        // viewHeight, so a path built before the first measure, or before the height changes, is
        // built again in onSizeChanged.
        val zero = gridSize * 25
        // Negative because screen y grows downward. At times 1 a sample of 2500 reaches the plot
        // top; at times 15 a sample of about 167 does.
        val yK = -zero / 2500 * times
        // One second of samples spans 25 cells, matching the labels.
        val xK = zero / this.frequency
        // data.first() needs at least one sample.
        var lastPointY = zero + data.first() * yK

        path.moveTo(0f, lastPointY)
        var lastPointX = 0f

        data.forEachIndexed { index, element ->
            val endPointX = index * xK
            val endPointY = zero + element * yK
            // The previous point is the control and the midpoint is the end, which rounds each
            // corner.
            path.quadTo(
                lastPointX,
                lastPointY,
                (lastPointX + endPointX) / 2,
                (lastPointY + endPointY) / 2
            )

            lastPointX = endPointX
            lastPointY = endPointY

        }

        postInvalidate()
        // requestLayout is needed as well, since the column count, and so the measured width, may
        // have changed.
        requestLayout()
    }
}
