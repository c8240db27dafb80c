package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object ColorUtils {

    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getColor(@ColorRes resId: Int): Int = ResourceUtils.getColor(resId)

    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable = context.getThemeDrawable(resId)

    fun get(context: Context, @DrawableRes resId: Int): Drawable = context.getThemeDrawable(resId)

    fun getThemeResourceId(context: Context, attr: Int): Int = com.zenvolix.xintai.tools.getThemeResourceId(context, attr)

    fun getAttrColor(context: Context, attr: Int): Int = com.zenvolix.xintai.tools.getThemeResourceId(context, attr)
}
