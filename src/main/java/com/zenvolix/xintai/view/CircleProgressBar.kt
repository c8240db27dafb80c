package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.jstudio.jkit.UIKit

/** Ring showing a progress from 0 to 100, starting at the top and running clockwise. */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    private val stroke = UIKit.getDp(6f)
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = forColor(R.color.label_normal_bg)
    }
    private val bar = Paint(track).apply {
        color = forColor(R.color.label_normal)
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun getProgress(): Int = progress

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - stroke
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        oval.set(left, top, left + size, top + size)
        canvas.drawArc(oval, 0f, 360f, false, track)
        canvas.drawArc(oval, -90f, 360f * progress / 100, false, bar)
    }
}
