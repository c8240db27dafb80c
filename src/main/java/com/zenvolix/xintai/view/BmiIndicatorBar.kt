/*
 * Draws a horizontal BMI scale of six equal colored segments, with a label under each segment.
 * Once a BMI is set, it also draws a ringed marker over the segment that value falls in. The
 * segment ranges come from five thresholds in UserConfigMMKV, read once when the view is created.
 * drawBar and drawIndicationPoint each draw into an offscreen layer, so SRC_IN paints only color
 * pixels already drawn in that layer: the segments take the shape of the rounded background and
 * the inner dot stays inside the outer circle. onMeasure sets the height itself and takes the
 * width from the parent.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.UIKit

class BmiIndicatorBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var viewHeight = 0f // 控件实际高度
    private var viewWidth = 0f // 控件实际宽度

    /**
     * The five values, copied when the view is built, split the scale into six ranges.
     */
    private val segmentList = listOf(UserConfigMMKV.minBmi, UserConfigMMKV.maxBmi, UserConfigMMKV.overWeightBmi, UserConfigMMKV.fatBmi, UserConfigMMKV.extermeBmi)

    private val barHeight = UIKit.getDp(10f)
    /**
     * Fixed pixel allowance used in the measured height; the label paint's own size is set
     * separately.
     */
    private val textSize = 22f

    /**
     * SRC_IN keeps only pixels where the layer already has content, so each segment is trimmed to
     * the rounded background drawn just before it.
     */
    private val lowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_5)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val normalPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_normal)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val overPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_4)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val fatPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_3)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val obesePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_warning)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val maxPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_error)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    private val bgPaint = Paint().apply {
        isAntiAlias = true
        color = ResKit.forAttrColor(context, R.attr.theme_color)
        style = Paint.Style.FILL
    }

    private val inCirclePaint = Paint().apply {
        isAntiAlias = true
        color = forColor(R.color.label_3)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * Drawn first with SRC_OVER and a soft gray shadow, this forms the ring and the area the
     * SRC_IN inner dot may paint.
     */
    private val outCirclePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 2f
        elevation = 2f
        setShadowLayer(5f, 0f, 0f, forColor(R.color.gray))
        style = Paint.Style.FILL_AND_STROKE
        color = forColor(R.color.windowBg_1)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }

    private val textPaint = Paint().run {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = UIKit.getDp(1f)
        textSize = UIKit.getDp(10f)
        textAlign = Paint.Align.LEFT
        color = ResKit.forAttrColor(context, R.attr.text_4)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        this
    }

    private val textBounds = Rect()

    /**
     * 0 means no value yet, and drawIndicationPoint then draws nothing.
     */
    private var bmi = 0f

    private val marginVertical = UIKit.getDp(5f)

    fun setCurrentBmi(bmi: Float) {
        this.bmi = bmi
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // The height ignores the parent's spec: a margin above and below the bar, the bar, 22 px
        // for text and a 24 px gap.
        viewHeight = barHeight + marginVertical * 2 + textSize + 24
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBar(canvas)
        drawText(canvas)
        drawIndicationPoint(canvas)
    }

    private fun drawBar(canvas: Canvas) {
        canvas.saveLayer(0f, 0f, viewWidth, viewHeight, null)
        // The background must come first; the segment rectangles only recolor its pixels, so the
        // bar keeps its rounded ends.
        canvas.drawRoundRect(0f, marginVertical, viewWidth, marginVertical + barHeight, barHeight / 2, barHeight / 2, bgPaint)
        for (i in paintList.indices) {
            // Each of the six segments is viewWidth / 6 wide; on a 600 px view segment 2 spans 200
            // to 300.
            canvas.drawRect(viewWidth / paintList.size * i, marginVertical, viewWidth / paintList.size * (i + 1), marginVertical + barHeight, paintList[i])
        }
    }

    /**
     * Order matches textList and the ranges in drawIndicationPoint, from low to extreme.
     */
    private val paintList = listOf(
        lowPaint,
        normalPaint,
        overPaint,
        fatPaint,
        obesePaint,
        maxPaint,
    )

    private val textList = listOf(
        forString(R.string.bmi_low),
        forString(R.string.bmi_normal),
        forString(R.string.bmi_over_weight),
        forString(R.string.bmi_fat),
        forString(R.string.bmi_severe),
        forString(R.string.bmi_extreme),
    )

    private fun drawText(canvas: Canvas) {
        for (i in textList.indices) {
            textPaint.getTextBounds(textList[i], 0, textList[i].length, textBounds)
            // segmentList.size + 1 is six, so each label is centered under its segment; label 2 on
            // a 600 px view centers at 250.
            val x = viewWidth / (segmentList.size + 1) * (i + 0.5f) - textBounds.width() / 2
            // The baseline sits 24 px plus half a text height below the bar.
            val y = marginVertical + barHeight + textBounds.height() / 2 + 24
            canvas.drawText(textList[i], x, y, textPaint)
        }
    }

    private fun drawIndicationPoint(canvas: Canvas) {
        if (bmi == 0f) return
        canvas.saveLayer(0f, 0f, viewWidth, viewHeight, null)
        val allStandardList = mutableListOf<Float>().also {
            it.addAll(segmentList.map { it.toFloat() })
            it.add(0, 0f)
            it.add(segmentList.size - 1, 999f)
        }
        // allStandardList holds seven values, giving six blocks that line up with the six
        // segments.
        val blockWidth = viewWidth / (allStandardList.size - 1)
        val cy = marginVertical + barHeight / 2
        val r = barHeight / 2
        // The ring radius is half the bar height plus 6 px, so the marker extends past the bar
        // above and below.
        val outCircleR = barHeight / 2 + 6
        // Starts at the center of the first block; each branch then moves it by whole blocks.
        var cx = blockWidth / 2

        // Ranges are closed and checked in order, so a value exactly on a threshold takes the
        // lower segment. A value outside 0 to 999 matches no branch and stays at the first block's
        // center.
        when (bmi.toDouble()) {
            in 0.0..UserConfigMMKV.minBmi -> {
                cx += 0 * blockWidth
            }
            in UserConfigMMKV.minBmi..UserConfigMMKV.maxBmi -> {
                cx += 1 * blockWidth
            }
            in UserConfigMMKV.maxBmi..UserConfigMMKV.overWeightBmi -> {
                cx += 2 * blockWidth
            }
            in UserConfigMMKV.overWeightBmi..UserConfigMMKV.fatBmi -> {
                cx += 3 * blockWidth
            }
            in UserConfigMMKV.fatBmi..UserConfigMMKV.extermeBmi -> {
                cx += 4 * blockWidth
            }
            in UserConfigMMKV.extermeBmi..999.0 -> {
                cx += 5 * blockWidth
            }
        }
        canvas.drawCircle(cx, cy, outCircleR, outCirclePaint)
        canvas.drawCircle(cx, cy, r, inCirclePaint)
    }
}
