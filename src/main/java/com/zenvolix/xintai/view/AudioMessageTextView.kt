/*
 * Shows a voice message duration as text with a seconds mark appended, and widens itself in
 * proportion to that duration. setText parses the number, onMeasure records the available width,
 * and onDraw derives the target width from both.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.zenvolix.xintai.R

class AudioMessageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    // 语音时长，由文本解析得到
    private var time: Int = 0

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText("$text \u2033", type)
        if (!text.isNullOrEmpty()) {
            // The number is parsed from the raw text before the mark is added; null or empty text
            // keeps the previous value.
            time = text.toString().toInt()
        }
    }

    // view的最大宽度
    private var maxTextWidth: Int = 0
    private var isSender: Boolean = true
    private var maxDuration: Int = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AudioMessageTextView)
        isSender = array.getBoolean(0, true)
        maxDuration = array.getInt(1, 20)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxTextWidth = MeasureSpec.getSize(widthMeasureSpec)
    }

    private var calWidth = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Durations are capped at maxDuration. With 300 px available and maxDuration 20, a 5 s
        // message gives 300 * 5 / 20 = 75 px, and a 30 s message gives 300 px.
        calWidth = maxTextWidth * minOf(time, maxDuration) / maxDuration
        // The view only ever grows; a target narrower than the current width leaves the width
        // unchanged.
        if (calWidth > width) {
            setWidth(calWidth)
        }
    }

}
