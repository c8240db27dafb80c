/*
 * Draws a 24-hour blood pressure chart. setBloodPressure groups readings by hour of day, averages
 * each group into one entry per hour and requests a redraw. onDraw then paints the time labels
 * along the bottom and one rounded background slot per hour. Over each slot it draws a bar from
 * that hour's average diastolic value to its average systolic value, plus two dashed lines at the
 * warning thresholds. All vertical positions use one linear scale from minBP to minBP + bpRange,
 * mapped onto the height left above the text rows.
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
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.BloodPressure
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit

class BloodPressureHistogram @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * With bpRange the scale covers 40 to 180, mapped as y = barHeight - barHeight * (value - 40)
     * / 140, so 110 on a 140 px bar lands at y 70.
     */
    private var minBP = 40.0
    private var bpRange = 140.0
    private var sBPWarn = 0.0
    private var dBPWarn = 0.0
    private var viewWidth = 0f // 控件实际宽度
    private var viewHeight = 0f // 控件实际高度
    private val drawTextSize = UIKit.getDp(10f) // 文字尺寸

    private fun getBlockWidth() = viewWidth / 24 // 每根bar块的宽度

    /**
     * Example: a 480 px wide view gives 20 px blocks and 12.4 px bars, and drawBar insets each
     * side by 12.4 * 0.38, leaving a slot about 10.6 px wide.
     */
    private fun getBarWidth() = getBlockWidth() * (1 - intervalScale) // 每根bar的宽度

    /**
     * Reserves two text heights below the bars; textBounds is only filled by drawText, so before
     * that this equals viewHeight.
     */
    private fun getBarHeight() = viewHeight - (textBounds.bottom - textBounds.top) * 2 // 绘制矩形bar的实际高度

    private val barRectF = RectF()
    private val intervalScale = 0.38f // bar前后空隙占bar块的比例

    private val nightBgColor = Color.parseColor("#FFCBDCF8")
    private val dayBgColor = Color.parseColor("#FFEBEDF2")
    private val normalColor = Color.parseColor("#FF4DBE85")
    private val abnormalColor = Color.parseColor("#FFF15223")

    private val bpList = mutableListOf<BloodPressure>()// 传递进来的 24 小时血压值

    private val textBounds = Rect()

    private val nightBgPaint = Paint().run {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = nightBgColor
        this
    }

    private val dayBgPaint = Paint().run {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = dayBgColor
        this
    }

    private val normalPaint = Paint().run {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = normalColor
        this
    }

    private val abnormalPaint = Paint().run {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = abnormalColor
        this
    }

    private val textPaint = Paint().run {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = UIKit.getDp(1f)
        textSize = drawTextSize
        textAlign = Paint.Align.LEFT
        color = ResKit.forAttrColor(context, R.attr.text_4)
        this
    }

    private val linePaint = Paint().run {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 1f
        color = ResKit.forAttrColor(context, R.attr.text_4)
        pathEffect = DashPathEffect(floatArrayOf(UIKit.getDp(2f), UIKit.getDp(2f)), 0f)
        this
    }

    fun setBloodPressure(valueList: List<BloodPressure>, maxWarnBP: Double, minWarnBP: Double) {
        bpList.clear()

        // Thresholds outside the 40–180 scale fall back to 140 systolic and 60 diastolic, keeping
        // the dashed lines inside the chart.
        sBPWarn = if(maxWarnBP in minBP..(minBP + bpRange)) maxWarnBP else 140.0
        dBPWarn = if(minWarnBP in minBP..(minBP + bpRange)) minWarnBP else 60.0

        // recordTime 0 marks an hour without data, and drawBar skips it; every empty hour shares
        // this one instance.
        val placeholderBP = BloodPressure(recordTime = 0L, avgSbp = 0.0, avgDbp = 0.0)

        // 每一个小时点的数据
        val everyHourBP = mutableMapOf<Int, MutableList<BloodPressure>>()

        // 分组
        for (i in valueList) {
            // The key is the hour of day, 0 to 23, so readings from different days fall into the
            // same hour.
            val key = TimeKit.toPatternString(i.recordTime, "HH").toInt()
            val value = everyHourBP[key] ?: mutableListOf<BloodPressure>().also {
                everyHourBP[key] = it
            }
            value.add(i)
        }

        // 按小时点加入所有结果，没有的话就填充一个占位对象
        for (hour in 0 until 24) {
            val v = everyHourBP[hour]
            if (v == null) {
                bpList.add(placeholderBP)
            } else {
                val count = v.size
                // Example: 08:10 at 120/80 and 08:40 at 130/84 become one hour-8 entry of 125/82,
                // stamped with the first reading's time.
                val s = v.fold(0.0) { acc, bp -> acc + bp.avgSbp }
                val d = v.fold(0.0) { acc, bp -> acc + bp.avgDbp }
                bpList.add(BloodPressure(recordTime = v.first().recordTime, avgSbp = s / count, avgDbp = d / count))
            }
        }

        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // drawText runs first because it fills textBounds, which getBarHeight needs for the bars
        // and lines.
        drawText(canvas)
        drawBar(canvas)
        // bpList stays empty until setBloodPressure is first called, so no threshold lines appear
        // before data.
        if (bpList.isNotEmpty()) drawWarnLine(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
    }

    private fun drawText(canvas: Canvas) {
        // The size of "00:00" is used for both labels; its width places the right-hand label.
        textPaint.getTextBounds("00:00", 0, 5, textBounds)
        val height = textBounds.height()
        val width = textBounds.width()
        canvas.drawText(context.getString(R.string.night_start_point), 0f, viewHeight - height / 2, textPaint)
        val dayEndText = context.getString(R.string.day_end_point)
        canvas.drawText(dayEndText, viewWidth - width - getBarWidth() * intervalScale, viewHeight - height / 2, textPaint)
    }

    private fun drawWarnLine(canvas: Canvas) {
        val sbpY = getBarHeight() - getBarHeight() * (sBPWarn - minBP) / bpRange
        val dbpY = getBarHeight() - getBarHeight() * (dBPWarn - minBP) / bpRange
        canvas.drawLine(0f, sbpY.toFloat(), viewWidth, sbpY.toFloat(), linePaint)
        canvas.drawLine(0f, dbpY.toFloat(), viewWidth, dbpY.toFloat(), linePaint)
    }

    private fun getBPPaint(bp: BloodPressure): Paint {
        // A bar is flagged when systolic is above sBPWarn or diastolic below dBPWarn; values equal
        // to a threshold count as normal.
        return if (bp.avgSbp > sBPWarn || bp.avgDbp < dBPWarn) abnormalPaint else normalPaint
    }

    private fun drawBar(canvas: Canvas) {
        // 从0点不断遍历到24点
        for (x in 0 until 24) {
            // 先画底图，白天黑夜
            barRectF.apply {
                top = 0f
                bottom = getBarHeight()
                left = x * getBlockWidth() + getBarWidth() * intervalScale
                right = (x + 1) * getBlockWidth() - getBarWidth() * intervalScale
            }
            // A corner radius of half the slot width gives fully rounded ends.
            val r = (barRectF.right - barRectF.left) / 2
            // Hours 0 to 6 use the night color and the other 17 the day color.
            if (x > 6) { // 白天是bg的颜色，前7根是黑夜
                canvas.drawRoundRect(barRectF, r, r, dayBgPaint)
            } else {
                canvas.drawRoundRect(barRectF, r, r, nightBgPaint)
            }
            // 再画bar，对应的评分
            val curScore = bpList.getOrNull(x)?.recordTime ?: 0
            if (curScore > 0) {
                barRectF.apply {
                    top = (getBarHeight() - getBarHeight() * (bpList[x].avgSbp - minBP) / bpRange).toFloat()
                    bottom = (getBarHeight() - getBarHeight() * (bpList[x].avgDbp - minBP) / bpRange).toFloat()
                    // Averages above 180 or below 40 would leave the slot, so both edges are
                    // clamped to it.
                    if (top < 0) {
                        top = 0f
                    }
                    if (bottom > getBarHeight()) {
                        bottom = getBarHeight()
                    }
                }
                canvas.drawRoundRect(barRectF, r, r, getBPPaint(bpList[x]))
            }
        }
    }
}
