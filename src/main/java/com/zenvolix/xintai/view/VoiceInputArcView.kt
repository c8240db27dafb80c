package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor

/** Arc along the bottom of the voice input overlay: the send area, red while cancelling. */
class VoiceInputArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()
    private var cancel = false

    fun setCancel(cancel: Boolean) {
        this.cancel = cancel
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = forColor(if (cancel) R.color.label_error else R.color.label_normal)
        oval.set(-width * 0.25f, 0f, width * 1.25f, height * 2f)
        canvas.drawOval(oval, paint)
    }
}
