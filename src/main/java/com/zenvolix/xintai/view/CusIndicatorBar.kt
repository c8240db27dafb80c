package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.res.StyleableRes
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.jstudio.jkit.UIKit

/**
 * Row of coloured bars, one per colour of the theme, with a pointer over the bar of the current
 * level; barGap, maxBarWidth and indicatorSize size them.
 */
class CusIndicatorBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /** Relaxed, normal, moderate and high stress. */
        val stressTheme: List<Int>
            get() = colors(R.color.label_low, R.color.label_normal, R.color.label_warning, R.color.label_warning2)

        private fun colors(vararg res: Int) = res.map { forColor(it) }
    }

    /** Blood sugar: 0 low, 1 normal, 2 high. */
    fun setBsBar(level: Int) = setBarTheme(colors(R.color.label_low, R.color.label_normal, R.color.label_high), level)

    /** Body temperature in °C: below 36.0 low, up to 37.3 normal, above that high. */
    fun setTwBar(value: Double) = setBarTheme(colors(R.color.label_low, R.color.label_normal, R.color.label_high),
        if (value < 36.0) 0 else if (value <= 37.3) 1 else 2)

    /** Blood lipids: 0 normal, 1 moderate, 2 high and 3 extremely high risk. */
    fun setBfBar(level: Int) = setBarTheme(colors(R.color.label_normal, R.color.label_warning, R.color.label_high, R.color.label_error), level)

    /** Vital capacity: 0 low, 1 normal, 2 excellent. */
    fun setVitalCapacityBar(level: Int) = setBarTheme(colors(R.color.label_warning, R.color.label_normal, R.color.label_normal), level)

    /** Grip strength: 0 low, 1 normal. */
    fun setGripStrengthBar(level: Int) = setBarTheme(colors(R.color.label_warning2, R.color.label_normal), level)

    private val barGap: Float
    private val maxBarWidth: Float
    private val indicatorSize: Float
    private val barHeight = UIKit.getDp(4f)
    private var theme: List<Int> = emptyList()
    private var level = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableRes.CusIndicatorBar, defStyleAttr, 0)
        barGap = a.getDimension(StyleableRes.CusIndicatorBar_barGap, UIKit.getDp(2f))
        maxBarWidth = a.getDimension(StyleableRes.CusIndicatorBar_maxBarWidth, Float.MAX_VALUE)
        indicatorSize = a.getDimension(StyleableRes.CusIndicatorBar_indicatorSize, UIKit.getDp(6f))
        a.recycle()
    }

    fun setBarTheme(colors: List<Int>, level: Int) {
        theme = colors
        this.level = level
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (indicatorSize + barGap + barHeight).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (theme.isEmpty()) return
        val n = theme.size
        val bar = minOf(maxBarWidth, (width - paddingLeft - paddingRight - barGap * (n - 1)) / n)
        val top = paddingTop + indicatorSize + barGap
        theme.forEachIndexed { i, color ->
            val left = paddingLeft + i * (bar + barGap)
            paint.color = color
            rect.set(left, top, left + bar, top + barHeight)
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint)
        }
        if (level in theme.indices) {
            val cx = paddingLeft + level * (bar + barGap) + bar / 2
            paint.color = theme[level]
            path.reset()
            path.moveTo(cx - indicatorSize / 2, paddingTop.toFloat())
            path.lineTo(cx + indicatorSize / 2, paddingTop.toFloat())
            path.lineTo(cx, paddingTop + indicatorSize)
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
