/*
 * Theme resource helpers: one loads a drawable by id and throws if none is returned, the other
 * resolves a theme attribute to the color of the resource it references.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getThemeDrawable(@DrawableRes resId: Int): Drawable = ContextCompat.getDrawable(this, resId)!!

fun getThemeResourceId(context: Context, attr: Int): Int {
    return TypedValue().run {
        context.theme.resolveAttribute(attr, this, true)
        ContextCompat.getColor(context, resourceId)
    }
}
