/*
 * Draws a sleep-stage chart as a custom Android View from a string of digit codes, where each
 * character counts as one minute. setSleepCurve stores the time range, optionally builds clock
 * labels, turns the string into Block rectangles with runs of equal digits merged, and requests a
 * redraw. onDraw then shows either a no-data message or the dashed grid, labels, legend and
 * blocks. Every position is derived from viewWidth and viewHeight captured in onMeasure, so data
 * set before the first measure gets zero-width geometry and is not rebuilt on resize.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit

class SleepDiagram @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Raw MeasureSpec sizes from the latest onMeasure; both stay 0 until the view is first
     * measured.
     */
    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f

    /**
     * Each stage has a pair of colors: index 0 is the top and index 1 the bottom of the block
     * gradient, and index 1 is also the paint's solid color until a gradient is set.
     */
    private val awakeColors = intArrayOf(
        Color.parseColor("#FFFAE400"),
        Color.parseColor("#FFF4C400")
    )

    private val remColors = intArrayOf(
        Color.parseColor("#FFFFA27D"),
        Color.parseColor("#FFFF6E6E")
    )

    private val lowColors = intArrayOf(
        Color.parseColor("#FFFF5BB3"),
        Color.parseColor("#FFF200BC")
    )

    private val deepColors = intArrayOf(
        Color.parseColor("#FFD100FA"),
        Color.parseColor("#FF8900F4")
    )

    /**
     * Corner radius shared by every block rectangle.
     */
    private val arcRadius = UIKit.getDp(3f)

    /**
     * Blocks built by genPrecisionRectList, in string order; onDraw uses an empty list as the
     * signal to draw the no-data message.
     */
    private val beautifySleepCurve = mutableListOf<Block>()

    /**
     * The top and bottom eighths of the height are kept outside the chart. Both are computed on
     * every read, so with a height of 400 the band runs from 50 to 350.
     */
    private val yDrawAreaStart: Float get() = viewHeight / 8
    private val yDrawAreaEnd get() = viewHeight - yDrawAreaStart

    private var startTime = 0L
    private var endTime = 0L
    private var durationOfMinutes = 0
    @Deprecated("不再区分基础与科学睡眠")
    private var isPrecisionSleep = true

    /**
     * x is the left edge of the text and y is its baseline, as passed to Canvas.drawText.
     */
    class TimeLabel(val text: String, val x: Float, val y: Float)

    private val labels = arrayListOf<TimeLabel>()
    /**
     * Legend strings are resolved once, when the view is constructed.
     */
    private val deepText = R.string.sleep_deep_duration.forString()
    private val lowText = R.string.sleep_low_duration.forString()
    private val remText = R.string.sleep_rem_duration.forString()
    private val awakeText = R.string.sleep_awake_duration.forString()
    /**
     * Scratch Rect reused by every text-measuring call, so its contents are only valid right after
     * the getTextBounds that filled it.
     */
    private val textBounds = Rect()

    /**
     * A zero startTime or endTime skips label generation, so labels from an earlier call remain.
     * Blocks are always rebuilt from the string with the current view size.
     */
    fun setSleepCurve(
        sleepLine: String,
        startTime: Long = 0L,
        endTime: Long = 0L
    ) {
        /**
         * An empty string clears only the blocks and leaves the stored times alone, which is
         * enough to switch onDraw to the no-data branch.
         */
        if (sleepLine.isEmpty()) {
            beautifySleepCurve.clear()
            postInvalidate()
            return
        }
        this.startTime = startTime
        /**
         * The string length sets the label spacing in genTimeLabels, so it must be stored before
         * that call.
         */
        this.durationOfMinutes = sleepLine.length
        this.endTime = endTime
        if (startTime != 0L && endTime != 0L) {
            genTimeLabels()
        }
        genPrecisionRectList(sleepLine)
        postInvalidate()
    }

    /**
     * Once genPrecisionRectList assigns a gradient shader to a stage paint, the shader overrides
     * this solid color for every later draw with that paint.
     */
    private val awakePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = awakeColors[1]
    }

    private val remPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = remColors[1]
    }

    private val lowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = lowColors[1]
    }

    private val deepPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = deepColors[1]
    }

    /**
     * The 2dp dash and 2dp gap pattern turns the grid lines into dotted rules.
     */
    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 1f
        color = ResKit.forAttrColor(context, R.attr.text_4)
        pathEffect = DashPathEffect(floatArrayOf(UIKit.getDp(2f), UIKit.getDp(2f)), 0f)
    }

    private val timeLabelPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = UIKit.getDp(1f)
        textSize = UIKit.getDp(12f)
        textAlign = Paint.Align.LEFT
        color = ResKit.forAttrColor(context, R.attr.text_4)
    }

    private val noDataTextPaint = Paint().apply {
        isAntiAlias = true
        color = forColor(R.color.theme)
        style = Paint.Style.FILL
        strokeWidth = 3f
        textSize = UIKit.getDp(14f)
        isFilterBitmap = true
        textAlign = Paint.Align.CENTER
    }

    private val legendTextPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 1f
        textSize = UIKit.getDp(12f)
        textAlign = Paint.Align.LEFT
        color = ResKit.forAttrColor(context, R.attr.text_1)
    }
    /**
     * Stores the spec sizes whatever the measure mode is, so the chart fills the size offered by
     * the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
    }

    /**
     * The blocks are drawn last so they sit on top of the grid lines.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (beautifySleepCurve.isEmpty()) {
            drawNoData(canvas)
        } else {
            drawDashLine(canvas)
            drawTimeLabelText(canvas)
            drawLegend(canvas)
            drawRoundRect(canvas)
        }
    }

    @Deprecated("不展示入睡起床时间")
    private fun genTimeLabels() {
        labels.clear()
        // The width of a sample "00:00" string is used to keep the last label inside the view:
        // positions span viewWidth minus that width.
        timeLabelPaint.getTextBounds("00:00", 0, 5, textBounds)
        val textWidth = textBounds.width()
        val textMarginTop = textBounds.height() + yDrawAreaEnd + 5f
        val totalSpaceWidth = viewWidth - textWidth
        // The length picks how many intervals to use: up to 10 minutes gives 1 (2 labels), 11 to
        // 30 gives 3, 31 to 80 gives 4, and 81 or more gives 5. For example, 45 minutes over
        // 3,600,000 ms gives labels every 900,000 ms, placed at i times one quarter of the free
        // width.
        when (durationOfMinutes) {
            in Int.MIN_VALUE..10 -> {
                val timeWidth = endTime - startTime
                val labelSpace = totalSpaceWidth / 1
                for (i in 0..1) {
                    val labelValue =
                        TimeKit.toPatternString(startTime + timeWidth * i, "HH:mm")
                    labels += TimeLabel(labelValue, labelSpace * i, textMarginTop)
                }
            }
            in 11..30 -> {
                val timeWidth = (endTime - startTime) / 3
                val labelSpace = totalSpaceWidth / 3
                for (i in 0..3) {
                    val labelValue =
                        TimeKit.toPatternString(startTime + timeWidth * i, "HH:mm")
                    labels += TimeLabel(labelValue, labelSpace * i, textMarginTop)
                }
            }
            in 31..80 -> {
                val timeWidth = (endTime - startTime) / 4
                val labelSpace = totalSpaceWidth / 4
                for (i in 0..4) {
                    val labelValue =
                        TimeKit.toPatternString(startTime + timeWidth * i, "HH:mm")
                    labels += TimeLabel(labelValue, labelSpace * i, textMarginTop)
                }
            }
            in 81..Int.MAX_VALUE -> {
                val timeWidth = (endTime - startTime) / 5
                val labelSpace = totalSpaceWidth / 5
                for (i in 0..5) {
                    val labelValue =
                        TimeKit.toPatternString(startTime + timeWidth * i, "HH:mm")
                    labels += TimeLabel(labelValue, labelSpace * i, textMarginTop)
                }
            }
        }
    }

    /**
     * Adding half the text height to the center baseline roughly centers the text vertically.
     */
    private fun drawNoData(canvas: Canvas) {
        val text = R.string.no_data.forString()
        noDataTextPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, viewWidth / 2, viewHeight / 2 + textBounds.height() / 2, noDataTextPaint)
    }

    /**
     * Draws five lines at the boundaries of the four equal rows that genPrecisionRectList uses for
     * block heights.
     */
    private fun drawDashLine(canvas: Canvas) {
        // 分成四份
        val divisionHeight = (yDrawAreaEnd - yDrawAreaStart) / 4
        for (i in 0..4) {
            val startY = yDrawAreaStart + divisionHeight * i
            canvas.drawLine(0f, startY, viewWidth, startY, linePaint)
        }
    }

    /**
     * Clock labels sit one text height below the chart band. The start and end dates sit a second
     * text height lower, at the left edge and right-aligned by the width of "00/00".
     */
    private fun drawTimeLabelText(canvas: Canvas) {
        labels.forEach {
            canvas.drawText(it.text, it.x, it.y, timeLabelPaint)
        }
        timeLabelPaint.getTextBounds("00/00", 0, 5, textBounds)
        val textWidth = textBounds.width()
        val textMarginTop = yDrawAreaEnd + textBounds.height() * 2 + 5f
        canvas.drawText(TimeKit.toPatternString(startTime, "MM/dd"), 0f, textMarginTop, timeLabelPaint)
        canvas.drawText(TimeKit.toPatternString(endTime, "MM/dd"), viewWidth - textWidth, textMarginTop, timeLabelPaint)
    }

    /**
     * Splits the width into four equal columns, each holding a circle at its left edge followed by
     * the stage name, in the order deep, low, rem, awake.
     */
    private fun drawLegend(canvas: Canvas) {
        val circleGap = UIKit.getDp(3f)
        val circleRadius = UIKit.getDp(7f)
        val markMarginTop = UIKit.getDp(10f)
        val textMarginTop = UIKit.getDp(12f) + markMarginTop
        val drawGroupGap = viewWidth / 4
        canvas.drawCircle(circleRadius, markMarginTop + circleRadius, circleRadius, deepPaint)
        canvas.drawText(deepText, 2 * circleRadius + circleGap, textMarginTop, legendTextPaint)
        canvas.drawCircle(drawGroupGap + circleRadius, markMarginTop + circleRadius, circleRadius, lowPaint)
        canvas.drawText(lowText, 2 * circleRadius + drawGroupGap * 1 + circleGap, textMarginTop, legendTextPaint)
        canvas.drawCircle(drawGroupGap * 2 + circleRadius, markMarginTop + circleRadius, circleRadius, remPaint)
        canvas.drawText(remText, 2 * circleRadius + drawGroupGap * 2 + circleGap, textMarginTop, legendTextPaint)
        canvas.drawCircle(drawGroupGap * 3 + circleRadius, markMarginTop + circleRadius, circleRadius, awakePaint)
        canvas.drawText(awakeText, 2 * circleRadius + drawGroupGap * 3 + circleGap, textMarginTop, legendTextPaint)
    }

    /**
     * Maps type codes to paints with the same codes genPrecisionRectList uses. Any other type is
     * skipped.
     */
    private fun drawRoundRect(canvas: Canvas) {
        beautifySleepCurve.forEach {
            when (it.type) {
                0 -> canvas.drawRoundRect(it.rectF, arcRadius, arcRadius, lowPaint)
                1 -> canvas.drawRoundRect(it.rectF, arcRadius, arcRadius, deepPaint)
                2 -> canvas.drawRoundRect(it.rectF, arcRadius, arcRadius, awakePaint)
                3 -> canvas.drawRoundRect(it.rectF, arcRadius, arcRadius, remPaint)
            }
        }
    }

    /**
     * Row layout: awake (2) is the top row, rem (3) the second, low (0) the third and deep (1) the
     * bottom. For example, with width 300, "0011-2" gives blockWidth 50 and three blocks: low
     * 0–100, deep 100–200 and awake 250–300. The dash leaves a gap because it still advances
     * index.
     */
    private fun genPrecisionRectList(sleepLine: String) {
        val blockWidth = viewWidth / sleepLine.length
        val blockHeight = (yDrawAreaEnd - yDrawAreaStart) / 4
        beautifySleepCurve.clear()
        var tag: Block? = null
        var index = 0
        sleepLine.forEach {
            // A non-digit character breaks the current run, so the next digit always starts a new
            // block even if it matches the previous type.
            if (it.digitToIntOrNull() == null) tag = null
            it.digitToIntOrNull()?.let { value ->
                if (tag == null || value != tag?.type) {
                    tag = Block(value, RectF().apply {
                        left = index * blockWidth
                        right = left + blockWidth
                        when (value) {
                            0 -> {  // low
                                top = yDrawAreaStart + blockHeight * 2
                                bottom = top + blockHeight
                                // The stage paint is shared, so each new block overwrites its
                                // shader. Every block of one stage has the same top and bottom, so
                                // the last vertical gradient fits all of them.
                                lowPaint.shader = LinearGradient(
                                    left, top, left, bottom,
                                    lowColors[0], lowColors[1], Shader.TileMode.REPEAT
                                )
                            }
                            1 -> {  // deep
                                top = yDrawAreaStart + blockHeight * 3
                                bottom = top + blockHeight
                                deepPaint.shader = LinearGradient(
                                    left, top, left, bottom,
                                    deepColors[0], deepColors[1], Shader.TileMode.REPEAT
                                )
                            }
                            2 -> {  // awake
                                top = yDrawAreaStart
                                bottom = top + blockHeight * 1
                                awakePaint.shader = LinearGradient(
                                    left, top, left, bottom,
                                    awakeColors[0], awakeColors[1], Shader.TileMode.REPEAT
                                )
                            }
                            3 -> {  // rem
                                top = yDrawAreaStart + blockHeight * 1
                                bottom = top + blockHeight * 1
                                remPaint.shader = LinearGradient(
                                    left, top, left, bottom,
                                    remColors[0], remColors[1], Shader.TileMode.REPEAT
                                )
                            }
                        }
                    }).apply {
                        beautifySleepCurve += this
                    }
                } else {
                    // A repeated digit widens the current block by one column instead of adding a
                    // new rectangle.
                    tag?.rectF?.apply { right += blockWidth }
                }
            }
            // The index advances for every character, including non-digits, so x positions always
            // follow the position in the string.
            index++
        }
    }

    @Deprecated("不再区分基础与科学睡眠")
    private fun genBasicRectList(sleepLine: String) {
        val blockWidth = viewWidth / sleepLine.length
        val blockHeight = (yDrawAreaEnd - yDrawAreaStart) / 3
        beautifySleepCurve.clear()
        var tag: Block? = null
        var index = 0
        sleepLine.forEach {
            it.digitToIntOrNull()?.let { value ->
                // value 3 never opens a new block, it extends the current one
                if ((tag == null || value != tag?.type) && value != 3) {
                    tag = Block(value, RectF().apply {
                        left = index * blockWidth
                        right = left + blockWidth
                        when (value) {
                            0 -> {  // deep
                                top = yDrawAreaStart + blockHeight * 2
                                bottom = top + blockHeight
                                deepPaint.shader = LinearGradient(
                                    left, top, left, bottom,
                                    deepColors[0], deepColors[1], Shader.TileMode.REPEAT
                                )
                            }
                            1 -> {  // low
                                top = yDrawAreaStart + blockHeight * 1
                                bottom = top + blockHeight
                                lowPaint.shader = LinearGradient(
                                    left, top, left, bottom,
                                    lowColors[0], lowColors[1], Shader.TileMode.REPEAT
                                )
                            }
                            2 -> {  // awake
                                top = yDrawAreaStart
                                bottom = top + blockHeight
                                awakePaint.shader = LinearGradient(
                                    left, top, left, bottom,
                                    awakeColors[0], awakeColors[1], Shader.TileMode.REPEAT
                                )
                            }
                        }
                    }).apply {
                        beautifySleepCurve += this
                    }
                } else {
                    tag?.rectF?.apply { right += blockWidth }
                }
            }
            index++
        }
    }


    /**
     * type is the raw digit from the sleep string. rectF is mutated in place while its run is
     * extended.
     */
    class Block(val type: Int, val rectF: RectF)
}
