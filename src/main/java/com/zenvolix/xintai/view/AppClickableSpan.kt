/*
 * Lets a range of a Spannable react to clicks while drawing it in one fixed color: the static
 * helper wraps a lambda in an anonymous subclass, sets it on the range, and returns the same
 * Spannable for chaining.
 */
package com.zenvolix.xintai.view

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class AppClickableSpan(private val textColor: Int) : ClickableSpan() {

    companion object {
        fun setSpan(spannable: Spannable, textColor: Int, start: Int, end: Int, click: () -> Unit): Spannable {
            spannable.setSpan(object : AppClickableSpan(textColor) {
                override fun onClick(widget: View) {
                    click.invoke()
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // These lines run after super, so they replace the default link underline and link color
        // with a transparent background and the fixed color.
        ds.bgColor = Color.TRANSPARENT
        ds.color = textColor
        ds.isUnderlineText = false
    }

}
