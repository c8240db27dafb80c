/*
 * Draws a 24-hour blood pressure chart: one rounded background slot per hour, a bar spanning each
 * hour's average diastolic to systolic value, two dashed reference lines, and start and end labels
 * under the chart. setBpList turns a time-ordered list of readings into exactly 24 hour slots, and
 * onDraw reads those slots using the size stored by onMeasure. The vertical scale maps
 * bpMin..bpMax onto the bar area, whose height depends on text bounds filled by drawText, so
 * drawText must run before the bars and lines. Bar colour comes from thresholds read from
 * UserRepository on every draw.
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
import com.zenvolix.xintai.entity.HcBp
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.dpToPx
import com.zenvolix.xintai.tools.hourOfDay
import com.zenvolix.xintai.tools.toResColor
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import app.res.ColorRes
import app.res.StringResIds
import app.res.AttrIds

class BpHistogram @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewWidth = 0f
    private var viewHeight = 0f

    private val bpRange = 130
    /**
     * These are the vertical axis bounds. Values at or above bpMax reach the top of the bar area
     * and values at or below bpMin reach its bottom, giving a scale of 155 steps.
     */
    private val bpMax = 200
    private val bpMin = 45

    private val drawTextSize = 10f.dpToPx()
    private val barRectF = RectF()
    /**
     * This is the fraction of a bar width trimmed from each side of a slot. With a 240px view each
     * slot is 10px and the bar width is 6.2px, so each side is inset by about 2.36px and the drawn
     * bar is about 5.29px wide.
     */
    private val intervalScale = 0.38f

    private val nightBgColor = Color.parseColor("#FFCBDCF8")
    private val dayBgColor = Color.parseColor("#FFEBEDF2")
    private val normalColor = Color.parseColor("#FF4DBE85")
    private val abnormalColor = Color.parseColor("#FFF15223")

    /**
     * Holds 24 entries after setBpList, with the index equal to the hour of day.
     */
    private val bpList = mutableListOf<HcBp>()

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
        color = ColorRes.label_warning.toResColor()
    }
    private val abnormalPaint2 = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ColorRes.label_warning2.toResColor()
    }

    private val abnormalPaint3 = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = abnormalColor
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 1f.dpToPx()
        textSize = drawTextSize
        textAlign = Paint.Align.LEFT
        color = ColorUtils.getAttrColor(context, AttrIds.text_4)
    }

    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 1f
        color = ColorUtils.getAttrColor(context, AttrIds.text_4)
        pathEffect = DashPathEffect(floatArrayOf(2f.dpToPx(), 2f.dpToPx()), 0f)
    }

    private fun drawBar(canvas: Canvas) {

        // Always draws 24 slots; hours with no entry in bpList yet get only the background.
        repeat(24) { hour ->
            barRectF.top = 0f
            barRectF.bottom = getBarHeight()
            barRectF.left = hour * getBlockWidth() + getBarWidth() * intervalScale
            barRectF.right = (hour + 1) * getBlockWidth() - getBarWidth() * intervalScale

            // Half the width makes the ends fully round.
            val corner = (barRectF.right - barRectF.left) / 2

            // Hours 0 to 6 use the night background and hours 7 to 23 the day background.
            canvas.drawRoundRect(
                barRectF, corner, corner, if (hour > 6) dayBgPaint else nightBgPaint
            )

            // Only slots with a nonzero recordTime get a value bar. getOrNull also covers a draw
            // that happens before setBpList has filled the list.
            if ((bpList.getOrNull(hour)?.recordTime ?: 0L) != 0L) {
                // Taking max and min keeps the bar top above its bottom even if the stored
                // diastolic exceeds the systolic.
                val higher = max(bpList[hour].avgSbp, bpList[hour].avgDbp).toFloat()
                val lower = min(bpList[hour].avgSbp, bpList[hour].avgDbp).toFloat()

                // Example with a 155px bar area: higher 140 gives a top of 155/155*(200-140)=60,
                // and lower 80 gives a bottom of 155-155/155*(80-45)=120. Values outside 45..200
                // are pinned to the edges.
                barRectF.top =
                    if (higher >= bpMax) 0f else (getBarHeight() / (bpMax - bpMin) * (bpMax - higher))
                barRectF.bottom =
                    if (lower <= bpMin) getBarHeight() else getBarHeight() - (getBarHeight() / (bpMax - bpMin) * (lower - bpMin))

                canvas.drawRoundRect(barRectF, corner, corner, getBpPaint(bpList[hour]))
            }
        }
    }

    private fun drawText(canvas: Canvas) {

        // Both labels are placed using the measured size of a five-character sample, not their own
        // text. This call also fills textBounds, which getBarHeight reads.
        textPaint.getTextBounds("00:00", 0, 5, textBounds)
        val textHeight = textBounds.height()
        val textWidth = textBounds.width()

        val leftText = context.getString(StringResIds.night_start_point)
        canvas.drawText(leftText, 0f, viewHeight - textHeight / 2, textPaint)

        val rightText = context.getString(StringResIds.day_end_point)
        // The label starts one sample width plus one bar inset to the left of the right edge.
        canvas.drawText(
            rightText,
            viewWidth - textWidth - getBarWidth() * intervalScale,
            viewHeight - textHeight / 2,
            textPaint
        )
    }

    private fun drawWarnLine(canvas: Canvas) {
        // 警戒线
        val top = getBarHeight() / (bpMax - bpMin) * (bpMax - 140)
        val bottom = getBarHeight() - getBarHeight() / (bpMax - bpMin) * (60 - bpMin)

        canvas.drawLine(0f, top, viewWidth, top, linePaint)
        canvas.drawLine(0f, bottom, viewWidth, bottom, linePaint)
    }

    private fun getBarHeight(): Float {
        // Reads textBounds, which stays empty until drawText has run, so calling this earlier
        // returns the full view height.
        return viewHeight - (textBounds.bottom - textBounds.top) * 2 // 图示下面要留出文字高度
    }

    private fun getBarWidth(): Float {
        return getBlockWidth() * (1 - intervalScale)
    }

    private fun getBlockWidth(): Float {
        return viewWidth / 24f
    }

    // 收缩压和舒张压都在范围内才视为正常
    private fun getBpPaint(bp: HcBp): Paint {
        val diastolicWarnTop = UserRepository.bpDiastolicWarn
        val systolicMax = UserRepository.bpSystolicMax
        // A reading is abnormal when avgSbp is below bpDiastolicWarn or above bpSystolicMax. Only
        // if it passes that check is avgDbp compared, inclusively, against
        // bpDiastolicMin..bpDiastolicMax.
        if (bp.avgSbp < diastolicWarnTop || systolicMax < bp.avgSbp) {
            return abnormalPaint3
        } else {

            val diastolicRef = UserRepository.bpDiastolicMin
            val diastolicMax = UserRepository.bpDiastolicMax
            if (diastolicRef <= bp.avgDbp && bp.avgDbp <= diastolicMax) {
                return normalPaint
            } else {
                return abnormalPaint3
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // drawText goes first because it fills textBounds, on which every bar and line position
        // depends.
        drawText(canvas)
        drawBar(canvas)
        drawWarnLine(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Uses the raw spec sizes rather than the measured dimensions, so under an AT_MOST or
        // UNSPECIFIED spec the drawing size can differ from the view's actual size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
    }

    /**
     * Walks the hours and valueList in step. Each hour slot takes the next pending reading only if
     * that reading's hour matches; otherwise the slot gets an empty HcBp, and a reading is only
     * consumed once its hour is reached. Example: readings at 08:15 and 10:40 fill slots 8 and 10,
     * while slots 0-7, 9 and 11-23 get empty records.
     */
    fun setBpList(valueList: List<HcBp>) {
        bpList.clear()
        val calendar = Calendar.getInstance()
        var bpIndex = 0
        for (hour in 0..23) {
            if (bpIndex < valueList.size) {
                calendar.timeInMillis = valueList[bpIndex].recordTime
                if (calendar.hourOfDay() == hour) {
                    bpList += valueList[bpIndex++]
                } else {
                    bpList += HcBp()
                }
            } else {
                bpList += HcBp()
            }
        }

        // postInvalidate lets this method be called off the UI thread.
        postInvalidate()
    }
}
