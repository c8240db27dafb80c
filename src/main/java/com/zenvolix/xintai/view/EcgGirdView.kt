package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.jstudio.jkit.UIKit

/**
 * ECG paper: a 1 mm / 5 mm grid with the latest samples drawn across it as a running trace,
 * scaled to the height of the samples on screen.
 */
open class EcgGirdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val samples = ArrayDeque<Int>()
    private val gridPaint = Paint().apply { color = Color.parseColor("#FFE0E0"); strokeWidth = 1f }
    private val boldGridPaint = Paint().apply { color = Color.parseColor("#FFB0B0"); strokeWidth = 2f }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E73935")
        style = Paint.Style.STROKE
        strokeWidth = UIKit.getDp(1.2f)
    }
    private val path = Path()
    private val mm = UIKit.getDp(4f) / 5

    /** Horizontal distance between two samples, in pixels. */
    protected var step = 1f

    fun clearData() {
        samples.clear()
        invalidate()
    }

    fun changeData(data: IntArray, size: Int) {
        for (i in 0 until minOf(size, data.size)) samples.addLast(data[i])
        val max = (width / step).toInt().coerceAtLeast(1)
        while (samples.size > max) samples.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        var i = 0
        var x = 0f
        while (x <= width) {
            canvas.drawLine(x, 0f, x, height.toFloat(), if (i % 5 == 0) boldGridPaint else gridPaint)
            x += mm; i++
        }
        i = 0
        var y = 0f
        while (y <= height) {
            canvas.drawLine(0f, y, width.toFloat(), y, if (i % 5 == 0) boldGridPaint else gridPaint)
            y += mm; i++
        }
        if (samples.size < 2) return
        val min = samples.min()
        val range = (samples.max() - min).coerceAtLeast(1)
        path.reset()
        samples.forEachIndexed { index, v ->
            val px = index * step
            val py = height - paddingBottom - (v - min).toFloat() / range * (height - paddingTop - paddingBottom)
            if (index == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        canvas.drawPath(path, linePaint)
    }
}
