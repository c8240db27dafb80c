/*
 * Draws a night's sleep as a horizontal rounded bar, one column per character of a sleep string,
 * with start and end times written beneath it. setSleepCurve stores the input, builds the two time
 * labels and then the colored blocks, and asks for a redraw. onSizeChanged replays the stored
 * input so block widths follow the new size. onDraw then shows either a no-data message or the
 * labels and the bar, which is masked to its rounded outline in an offscreen layer.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit

class SleepBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    inner class TimeLabel(val text: String, val x: Float, val y: Float)

    inner class Block(val type: Int, val rectF: RectF)

    private val invalidColors = forColor(R.color.transparent)

    private val remColors = forColor(R.color.label_3)

    private val lowColors = forColor(R.color.label_2)

    private val deepColors = forColor(R.color.label_1)

    private val drawTextSize = UIKit.getDp(10f)

    /**
     * Runs of same-type minutes in pixel coordinates; an empty list makes onDraw show the no-data
     * text.
     */
    private val beautifySleepCurve: MutableList<Block> = mutableListOf()

    private val labels = arrayListOf<TimeLabel>()

    /**
     * Kept so onSizeChanged can rebuild the blocks when the width changes.
     */
    private var preserveSleepLine = ""

    private var preserveStartTime = 0L

    /**
     * Stored after the same coercion as endTime, so a replay gives the same labels.
     */
    private var preserveEndTime = 0L

    private var durationOfMinutes = 0

    private var startTime = 0L

    private var endTime = 0L

    /**
     * Set from the raw measure spec sizes in onMeasure, which runs before onSizeChanged, so the
     * replay there sees the new width.
     */
    private var viewWidth = 0f

    private var viewHeight = 0f

    /**
     * Shared scratch bounds: yDrawAreaEnd reads whatever text was last measured into it.
     */
    private val textBounds = Rect()

    private val invalidPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = invalidColors
        // With SRC_IN inside the layer, a block only paints where the rounded bar already is. The
        // transparent color here leaves a hole for unknown minutes.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    private val remPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = remColors
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    private val lowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = lowColors
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    private val deepPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = deepColors
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    private val timeLabelPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = UIKit.getDp(1f)
        textSize = drawTextSize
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

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = ResKit.forAttrColor(context, R.attr.divider_1)
        // DST_OVER puts the outline behind what is already in the layer, so it only shows around
        // the bar's edge.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }

    private val yDrawAreaStart: Float
        get() = 5f

    private val yDrawAreaEnd: Float
        get() = viewHeight - (textBounds.bottom - textBounds.top) - 8 - 5f

    /**
     * Each character is one minute. The end time is raised to at least start plus that many
     * minutes, so 480 characters cover at least 8 hours even if endTime is earlier.
     */
    fun setSleepCurve(sleepLine: String, startTime: Long = System.currentTimeMillis(), endTime: Long = System.currentTimeMillis()) {
        durationOfMinutes = sleepLine.length
        preserveSleepLine = sleepLine
        preserveStartTime = startTime
        preserveEndTime = endTime.coerceAtLeast(startTime + durationOfMinutes * 60 * 1000)
        if (sleepLine.isEmpty()) {
            beautifySleepCurve.clear()
            postInvalidate()
        } else {
            this.startTime = startTime
            this.endTime = endTime.coerceAtLeast(startTime + durationOfMinutes * 60 * 1000)
            // Labels must come first, because they measure "00:00" into textBounds, which fixes
            // yDrawAreaEnd for the blocks built next.
            genTimeLabels()
            genPrecisionRectList(sleepLine)
            postInvalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Width was likely 0 when the curve was first set, so the blocks are rebuilt at the real
        // size.
        if (preserveSleepLine.isNotEmpty()) {
            setSleepCurve(preserveSleepLine, preserveStartTime, preserveEndTime)
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A non-empty block list means genTimeLabels has run, so labels.first() and last() below
        // have elements.
        if (beautifySleepCurve.isEmpty()) {
            drawNoData(canvas)
        } else {
            drawTimeLabelText(canvas)
            // Labels come first; drawRoundRect draws the bar inside its own offscreen layer.
            drawRoundRect(canvas)
        }
    }

    private fun drawNoData(canvas: Canvas) {
        val text = forString(R.string.no_data)
        noDataTextPaint.getTextBounds(text, 0, text.length, textBounds)
        // Adding half the text height to the center puts the baseline so the text sits roughly
        // centered vertically.
        canvas.drawText(text, viewWidth / 2, viewHeight / 2 + textBounds.height() / 2, noDataTextPaint)
    }

    private fun drawTimeLabelText(canvas: Canvas) {
        val startLabel = labels.first()
        val startText = startLabel.text
        val startBounds = Rect()
        val endLabel = labels.last()

        val endText = endLabel.text
        val endBounds = Rect()

        timeLabelPaint.getTextBounds(startText, 0, startText.length, startBounds)
        timeLabelPaint.getTextBounds(endText, 0, endText.length, endBounds)

        // The start label is at x 0 and the end label is right-aligned, since genTimeLabels placed
        // it one label width from the right.
        canvas.drawText(startText, startLabel.x, startLabel.y + 5f, timeLabelPaint)
        canvas.drawText(endText, endLabel.x, endLabel.y + 5f, timeLabelPaint)
    }

    private fun drawRoundRect(canvas: Canvas) {
        // The layer isolates the xfermodes so SRC_IN and DST_OVER act only on the bar, not on the
        // labels already drawn.
        val saveCount = canvas.saveLayer(0f, 0f, viewWidth, viewHeight, null)
        // The corner radius is a fifth of the bar height.
        val radius = (yDrawAreaEnd - yDrawAreaStart) / 5f
        // This opaque rounded rect is only the mask the SRC_IN blocks are clipped to.
        canvas.drawRoundRect(5f, yDrawAreaStart, viewWidth - 5, yDrawAreaEnd, radius, radius, noDataTextPaint)
        beautifySleepCurve.forEach { canvas.drawRect(it.rectF, getSleepPaint(it.type)) }
        // The outline is 2.5 px outside the bar on each side, with the radius widened to match.
        canvas.drawRoundRect(2.5f, yDrawAreaStart - 2.5f, viewWidth - 2.5f, yDrawAreaEnd + 2.5f, radius + 2, radius + 2, strokePaint)
        canvas.restoreToCount(saveCount)
    }

    private fun genTimeLabels() {
        labels.clear()
        timeLabelPaint.getTextBounds("00:00", 0, 5, textBounds)
        val maxLabelWidth = textBounds.width()
        // The x range left after one label width, so the last label ends at the right edge.
        val width = viewWidth - maxLabelWidth
        val height = yDrawAreaEnd + textBounds.height()
        val numOfLabel = 2
        val duration = endTime - startTime
        for (index in 0 until numOfLabel) {
            // With two labels, index 0 gives startTime and index 1 gives endTime.
            val timeDuration = (duration / (numOfLabel - 1)) * index
            val timeLabel = startTime + timeDuration
            val timeString = TimeKit.toPatternString(timeLabel, "HH:mm")
            val offsetX = width / (numOfLabel - 1)
            labels.add(TimeLabel(timeString, offsetX * index, height))
        }
    }


    // Consecutive minutes of the same sleep type are merged into one block
    private fun genPrecisionRectList(sleepLine: String) {
        // The 2 px inset on each side matches the bar edge. With a width of 484 and 480
        // characters, each minute is 1 px wide.
        val blockWidth = (viewWidth  - 4f) / sleepLine.length
        beautifySleepCurve.clear()
        var latest: Block? = null
        sleepLine.forEachIndexed { index, c ->
            val currentType = c.digitToIntOrNull()
            if (currentType != null) {
                if (latest != null && currentType == latest!!.type) {
                    // Right is set from the index, not extended, so non-digit characters between
                    // two same-type runs are bridged into one block.
                    latest!!.rectF.right = index * blockWidth + 2f + blockWidth
                } else {
                    val rectF = RectF()
                    rectF.left = index * blockWidth + 2f
                    rectF.right = index * blockWidth + 2f + blockWidth
                    rectF.top = yDrawAreaStart
                    rectF.bottom = yDrawAreaEnd
                    latest = Block(currentType, rectF)
                    beautifySleepCurve.add(latest!!)
                }
            }
        }
    }

    @Deprecated("不再区分基础与科学睡眠")
    private fun genBasicRectList(sleepLine: String) {
        val blockWidth = (viewWidth  - 4f) / sleepLine.length
        beautifySleepCurve.clear()
        var latest: Block? = null
        sleepLine.forEachIndexed { index, c ->
            val currentType = c.digitToIntOrNull()
            if (currentType != null) {
                if (latest != null && currentType == latest!!.type) {
                    latest!!.rectF.right = latest!!.rectF.right + blockWidth
                } else {
                    val rectF = RectF()
                    rectF.left = index * blockWidth + 2f
                    rectF.right = index * blockWidth + 2f + blockWidth
                    rectF.top = yDrawAreaStart
                    rectF.bottom = yDrawAreaEnd
                    latest = Block(currentType, rectF)
                    beautifySleepCurve.add(latest!!)
                }
            }
        }
    }

    /**
     * Digit 2 and any other type fall to the transparent paint and show as gaps.
     */
    private fun getSleepPaint(type: Int): Paint {
        return when (type) {
            0 -> lowPaint
            1 -> deepPaint
            3 -> remPaint
            else -> invalidPaint
        }
    }
}
