package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.jstudio.jkit.UIKit

/**
 * Three-part bar (low, normal, high) with a pointer over the part the value falls in.
 * setCurrent with one value uses the normal body temperature range.
 */
class IndicatorBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /** 0 low, 1 normal, 2 high; -1 draws no pointer. */
    var indicatorIndex: Int = -1
        set(value) {
            field = value
            invalidate()
        }

    private val colors = intArrayOf(forColor(R.color.label_low), forColor(R.color.label_normal), forColor(R.color.label_error))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointer = Path()
    private val rect = RectF()
    private val barHeight = UIKit.getDp(4f)
    private val pointerSize = UIKit.getDp(6f)
    private val gap = UIKit.getDp(2f)

    fun setCurrent(value: Float) = setCurrent(value, 36.0f, 37.3f)

    fun setCurrent(value: Float, low: Float, high: Float) {
        indicatorIndex = when {
            value < low -> 0
            value > high -> 2
            else -> 1
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (pointerSize + gap + barHeight).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val part = (width - paddingLeft - paddingRight - gap * 2) / 3f
        val top = paddingTop + pointerSize + gap
        for (i in 0..2) {
            val left = paddingLeft + i * (part + gap)
            paint.color = colors[i]
            rect.set(left, top, left + part, top + barHeight)
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint)
        }
        if (indicatorIndex in 0..2) {
            val cx = paddingLeft + indicatorIndex * (part + gap) + part / 2
            paint.color = colors[indicatorIndex]
            pointer.reset()
            pointer.moveTo(cx - pointerSize / 2, paddingTop.toFloat())
            pointer.lineTo(cx + pointerSize / 2, paddingTop.toFloat())
            pointer.lineTo(cx, paddingTop + pointerSize)
            pointer.close()
            canvas.drawPath(pointer, paint)
        }
    }
}
