/*
 * A custom View that draws one day of blood-oxygen readings as 24 rounded hourly bars, with start
 * and end labels and a dashed warning line. setSpo2List rebuilds the 24 hourly slots under a lock
 * and schedules a redraw. onDraw then draws the labels, the bars under the same lock, and the
 * warning line. Label drawing must come first, because it measures text into textBounds, which
 * barHeight reads. Readings are mapped linearly from 70 at the bar bottom to 100 at the top.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.entity.HcSpo2h
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.DimenUtils
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.R
import java.util.Calendar

/**
 * 血氧直方图
 * */
class Spo2Histogram @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defVal: Int = 0
) : View(context, attributes, defVal) {

    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Warning threshold drawn as the dashed line. setSpo2List sets it to a value in 0..100,
     * falling back to 95 otherwise.
     */
    private var spo2hWarn = 0.0
    /**
     * Span of readings above 70 that fills the full bar height, so 70 maps to the bottom and 100
     * to the top.
     */
    private val spo2hTopAreaRange = 30.0
    private val drawTextSize = DimenUtils.dp(10f)
    private val barRectF = RectF()
    private val intervalScale = 0.38f
    private val nightBgColor = Color.parseColor("#FFCBDCF8")
    private val dayBgColor = Color.parseColor("#FFEBEDF2")
    private val normalColor = Color.parseColor("#FF4DBE85")
    private val abnormalColor = Color.parseColor("#FFF15223")
    private val spo2hList = mutableListOf<HcSpo2h>()
    private val textBounds = Rect()

    private val nightBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = nightBgColor
    }

    private val dayBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = dayBgColor
    }

    private val normalPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = normalColor
    }

    private val abnormalPaint1 = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ColorUtils.getColor(R.color.label_warning)
    }

    private val abnormalPaint2 = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ColorUtils.getColor(R.color.label_warning2)
    }

    private val abnormalPaint3 = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = abnormalColor
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = DimenUtils.dp(1f)
        textSize = drawTextSize
        textAlign = Paint.Align.LEFT
        color = ColorUtils.getAttrColor(context, R.attr.text_4)
    }

    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 1f
        color = ColorUtils.getAttrColor(context, R.attr.text_4)
        pathEffect = DashPathEffect(floatArrayOf(DimenUtils.dp(2f), DimenUtils.dp(2f)), 0f)
    }

    /**
     * Leaves a strip twice the measured "00:00" height for the labels. Until drawText has filled
     * textBounds, this equals the full view height.
     */
    private val barHeight get() = viewHeight - (textBounds.bottom - textBounds.top) * 2

    private val blockWidth get() = viewWidth / 24

    private val barWidth get() = blockWidth * (1 - intervalScale)

    private fun drawBar(canvas: Canvas) {
        for (i in 0 until 24) {
            barRectF.also {
                it.top = 0f
                it.bottom = barHeight
                // Both edges are inset by barWidth * intervalScale. With a 480 px view, blockWidth
                // is 20 and barWidth is 12.4, so each inset is about 4.71 and the drawn bar is
                // about 10.58 wide.
                it.left = i * blockWidth + barWidth * intervalScale
                it.right = (i + 1) * blockWidth - barWidth * intervalScale
            }.let {
                // A corner radius of half the width makes the bar ends fully round.
                val radio = (it.right - it.left) / 2
                // Slots 0..6 get the night background and slots 7..23 the day background.
                // setSpo2List makes each slot index equal its hour.
                canvas.drawRoundRect(barRectF, radio, radio, if (i > 6) dayBgPaint else nightBgPaint)
            }

            // The size check covers an empty list before setSpo2List is first called. Placeholders
            // (recordTime 0) and averages below 70 get only the background bar.
            if (i < spo2hList.size && spo2hList[i].recordTime != 0L && !(spo2hList[i].avgValue < 70)) {
                barRectF.also {
                    // With barHeight 200 and an average of 85, top is 200 - 200 * 15 / 30 = 100,
                    // so the bar fills the lower half.
                    it.top = (barHeight - barHeight * (spo2hList[i].avgValue - 70).coerceAtLeast(0.0) / spo2hTopAreaRange).toFloat()
                    it.bottom = barHeight
                }.let {
                    val radio = (it.right - it.left) / 2
                    canvas.drawRoundRect(barRectF, radio, radio, getSpo2hPaint(spo2hList[i]))
                }
            }
        }
    }

    private fun drawBarV2(canvas: Canvas) {
        for (i in 0 until 24) {
            var spo2hValue = spo2hList[i].avgValue
            spo2hValue -= 70
            barRectF.let {
                it.bottom = barHeight
                it.left = i * blockWidth + barWidth * intervalScale
                it.right = (i + 1) * blockWidth - barWidth * intervalScale
            }
            if (spo2hValue < 20) {
                barRectF.let {
                    it.top = barHeight - barHeight * 20 / 30
                }.also {
                    canvas.drawRoundRect(barRectF, 9999f, 9999f, dayBgPaint)
                }
            }
            if (spo2hValue > 0) {
                barRectF.let {
                    it.top = (barHeight - barHeight * spo2hValue / 30).toFloat()
                }.also {
                    canvas.drawRoundRect(barRectF, 9999f, 9999f, getSpo2hPaint(spo2hList[i]))
                }
            }

        }
    }

    // 绘制文字（开始、结束）
    private fun drawText(canvas: Canvas) {
        // Measuring "00:00" also fills textBounds for barHeight, so drawBar and drawWarnLine rely
        // on this running before them in onDraw.
        textPaint.getTextBounds("00:00", 0, "00:00".length, textBounds)
        val textHeight = textBounds.height()
        val textWidth = textBounds.width()

        canvas.drawText(
            context.getString(R.string.night_start_point), 0f, viewHeight - (textHeight / 2), textPaint
        )

        // Positioned by the width of "00:00" rather than the drawn string, so a label as wide as
        // "00:00" ends one bar inset from the right edge.
        canvas.drawText(
            context.getString(R.string.day_end_point),
            viewWidth - textWidth - barWidth * intervalScale,
            viewHeight - (textHeight / 2),
            textPaint
        )

    }

    //绘制预警线
    private fun drawWarnLine(canvas: Canvas) {
        // Uses the same 70..100 mapping as the bars. The default warning of 95 with barHeight 200
        // gives y = 200 - 200 * 25 / 30 ≈ 33.3.
        val top = barHeight - barHeight * (spo2hWarn - 70).coerceAtLeast(0.0) / spo2hTopAreaRange
        canvas.drawLine(0f, top.toFloat(), viewWidth, top.toFloat(), linePaint)
    }

    /**
     * Picks the colour band: 95 and above is normal, [90, 95) and [80, 90) use the two label
     * warning colours, and anything lower uses abnormalColor.
     */
    private fun getSpo2hPaint(spo2h: HcSpo2h): Paint = when {
        spo2h.avgValue >= 95.0 -> normalPaint
        spo2h.avgValue >= 90.0 -> abnormalPaint1
        spo2h.avgValue >= 80.0 -> abnormalPaint2
        else -> abnormalPaint3
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制开始结束文本
        drawText(canvas)

        // 绘制血氧数据
        synchronized(spo2hList) { drawBar(canvas) }

        // 绘制预警值
        drawWarnLine(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec sizes as-is whatever the measure mode; all layout values derive from
        // these two fields.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
    }

    fun setSpo2List(
        valueList: List<HcSpo2h>, warn: Double
    ) {

        synchronized(spo2hList) {
            spo2hList.clear()
            spo2hWarn = if (warn in 0.0..100.0) warn else 95.0

            // Reused for every reading, only to extract its hour.
            val calendar = Calendar.getInstance()
            // 按小时填充 24 个位置，valueList 中的数据依次匹配到对应小时
            var index = 0
            // Walks the slots in hour order and takes the next reading only when its hour matches
            // the slot. Input must therefore be sorted by hour. For example, if the first reading
            // is at hour 5, slots 0..4 get placeholders. If two readings share an hour, the second
            // never matches a later slot, so it and every reading after it are left out.
            for (i in 0 until 24) {
                if (index < valueList.size) {
                    calendar.timeInMillis = valueList[index].recordTime
                    if (DateUtils2.getHour(calendar) == i) {
                        spo2hList.add(valueList[index])
                        index++
                        continue
                    }
                }
                // Empty hours get a placeholder with recordTime 0 so that drawBar can index
                // spo2hList[0..23] and skip the slot.
                spo2hList.add(
                    HcSpo2h(
                        avgValue = 0.toDouble(),
                        maxValue = 0.toDouble(),
                        minValue = 0.toDouble(),
                        recordTime = 0
                    )
                )
            }
        }
        // postInvalidate lets this be called off the UI thread; the redraw still runs onDraw on
        // the UI thread.
        postInvalidate()
    }
}
