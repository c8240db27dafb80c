/*
 * Draws each day cell of a month calendar: a filled circle behind the selected day, a small dot
 * under the number for days with a scheme, and the day number in a paint chosen by month,
 * selection and whether the day is after today. onPreviewHook sizes the circle and dot from the
 * cell size, and the three draw methods share those radii.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.haibin.calendarview.MonthView
import com.jstudio.jkit.TimeKit
import java.util.Calendar

class SimpleMonthView(context: Context) : MonthView(context) {

    private val today = Calendar.getInstance()

    private var radius = 0f
    private var dotRadius = 0f

    private val whiteDotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        isFilterBitmap = true
        color = Color.WHITE
    }

    override fun onPreviewHook() {
        // The circle fits the smaller cell side, so a 90 by 120 cell gives radius 45 and dotRadius
        // 5.
        radius = minOf(mItemWidth, mItemHeight) / 2f
        dotRadius = radius / 9.toFloat()
        mSchemePaint.style = Paint.Style.FILL
        mCurMonthTextPaint.isFakeBoldText = false
        mSelectTextPaint.isFakeBoldText = false
    }

    override fun onLoopStart(x: Int, y: Int) {

    }

    override fun onDrawSelected(canvas: Canvas, calendar: com.haibin.calendarview.Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        if (calendar.isCurrentMonth) {
            val cx = x + mItemWidth / 2
            val cy = y + mItemHeight / 2
            val base = y + mTextBaseLine
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius, mSelectedPaint)
            if (calendar.hasScheme()) {
                // The dot sits three dot radii below the text baseline and is white so it shows on
                // the selected circle.
                canvas.drawCircle(cx.toFloat(), 3 * dotRadius + base, dotRadius, whiteDotPaint)
                // Returning false keeps the library from also drawing the scheme dot here; true
                // lets onDrawScheme run.
                return false
            }
        }
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: com.haibin.calendarview.Calendar, x: Int, y: Int) {
        val cx = x + mItemWidth / 2
        val base = y + mTextBaseLine
        canvas.drawCircle(cx.toFloat(), 3 * dotRadius + base, dotRadius, mSchemePaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: com.haibin.calendarview.Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val base = y + mTextBaseLine
        val cx = x + mItemWidth / 2
        canvas.drawText(calendar.day.toString(), cx.toFloat(), base, when {
            calendar.isCurrentMonth && isSelected -> mSelectTextPaint
            // This case is checked before the current-month case, so any day after today (compared
            // as yyyyMMdd numbers) gets the other-month paint even inside the shown month.
            calendar.toString().toInt() > TimeKit.toPatternString(today.timeInMillis, "yyyyMMdd").toInt() -> mOtherMonthTextPaint
            calendar.isCurrentMonth && !isSelected -> mCurMonthTextPaint
            else -> mOtherMonthTextPaint
        })
    }
}
