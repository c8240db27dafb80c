package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.res.StyleableRes

/**
 * Code input drawn as `figures` cells with a bottom line each; the cell being typed in gets the
 * selected line colour, its background and a blinking cursor. The listener hears every change
 * and the completed code.
 */
class VerificationCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr), VerificationAction {

    private var figures = 4
    private var margin = 0
    private var normalColor = Color.LTGRAY
    private var selectedColor = Color.DKGRAY
    private var lineHeight = 2
    private var selectedBackground = Color.TRANSPARENT
    private val cursorColor: Int
    private val cursorWidth: Float
    private val cursorDuration: Long
    private var cursorOn = true
    private var listener: VerificationAction.OnVerificationCodeChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blink = object : Runnable {
        override fun run() {
            cursorOn = !cursorOn
            invalidate()
            postDelayed(this, cursorDuration)
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableRes.VerificationCodeEditText, defStyleAttr, 0)
        figures = a.getInt(StyleableRes.VerificationCodeEditText_figures, figures)
        margin = a.getDimensionPixelSize(StyleableRes.VerificationCodeEditText_verCodeMargin, margin)
        normalColor = a.getColor(StyleableRes.VerificationCodeEditText_bottomLineNormalColor, normalColor)
        selectedColor = a.getColor(StyleableRes.VerificationCodeEditText_bottomLineSelectedColor, selectedColor)
        lineHeight = a.getDimensionPixelSize(StyleableRes.VerificationCodeEditText_bottomLineHeight, lineHeight)
        selectedBackground = a.getColor(StyleableRes.VerificationCodeEditText_selectedBackgroundColor, selectedBackground)
        cursorColor = a.getColor(StyleableRes.VerificationCodeEditText_cursorColor, selectedColor)
        cursorWidth = a.getDimension(StyleableRes.VerificationCodeEditText_cursorWidth, 2f)
        cursorDuration = a.getInt(StyleableRes.VerificationCodeEditText_cursorDuration, 500).toLong()
        a.recycle()
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
        setFigures(figures)
    }

    override fun setVerCodeMargin(margin: Int) { this.margin = margin; invalidate() }

    override fun setBottomNormalColor(bottomNormalColor: Int) { normalColor = bottomNormalColor; invalidate() }

    override fun setBottomSelectedColor(bottomSelectedColor: Int) { selectedColor = bottomSelectedColor; invalidate() }

    override fun setBottomLineHeight(bottomLineHeight: Int) { lineHeight = bottomLineHeight; invalidate() }

    override fun setSelectedBackgroundColor(selectedBackground: Int) { this.selectedBackground = selectedBackground; invalidate() }

    override fun setFigures(figures: Int) {
        this.figures = figures
        filters = arrayOf(InputFilter.LengthFilter(figures))
        invalidate()
    }

    override fun setOnVerificationCodeChangedListener(listener: VerificationAction.OnVerificationCodeChangedListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(blink, cursorDuration)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(blink)
        super.onDetachedFromWindow()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The caret always stays at the end of the code.
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) setSelection(end) else super.onSelectionChanged(selStart, selEnd)
    }

    override fun onDraw(canvas: Canvas) {
        val code = text?.toString() ?: ""
        val cell = (width - paddingLeft - paddingRight - margin * (figures - 1)) / figures.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        val baseline = (paddingTop + bottom) / 2 - (paint.descent() + paint.ascent()) / 2
        for (i in 0 until figures) {
            val left = paddingLeft + i * (cell + margin)
            val current = i == code.length || (i == figures - 1 && code.length == figures)
            if (current && hasFocus()) {
                paint.color = selectedBackground
                canvas.drawRect(left, paddingTop.toFloat(), left + cell, bottom, paint)
            }
            paint.color = if (current && hasFocus()) selectedColor else normalColor
            canvas.drawRect(left, bottom - lineHeight, left + cell, bottom, paint)
            if (i < code.length) {
                paint.color = currentTextColor
                canvas.drawText(code[i].toString(), left + cell / 2, baseline, paint)
            } else if (i == code.length && hasFocus() && cursorOn) {
                paint.color = cursorColor
                val cx = left + cell / 2
                canvas.drawRect(cx - cursorWidth / 2, paddingTop + cell / 4, cx + cursorWidth / 2, bottom - cell / 4, paint)
            }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Also called while the view is being built, before the listener can be set.
        listener?.onVerCodeChanged(text, start, lengthBefore, lengthAfter)
        if ((text?.length ?: 0) == figures) listener?.onInputCompleted(text)
        invalidate()
    }
}
