package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

object DrawableUtils {

    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable = context.getThemeDrawable(resId)
}
