package com.zenvolix.xintai.tools

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

object DimenUtils {

    fun dp(value: Float): Float = value.dpToPx()

    fun dpToPx(value: Float): Float = value.dpToPx()

    fun dp(context: Context, value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    fun dpToPx(context: Context, value: Int): Int = dp(context, value)

    fun dpToPx(view: View, value: Int): Int = dp(view.context, value)

    @Suppress("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun hide(view: View) = view.gone()

    fun show(view: View) = view.visible()
}
