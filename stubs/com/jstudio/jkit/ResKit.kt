// Stand-in for jkit's ResKit: colours resolved from theme attributes and strings from resources.
package com.jstudio.jkit

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object ResKit {

    fun forAttrColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmName("attrForAttrColor")
    fun Int.forAttrColor(context: Context): Int = forAttrColor(context, this)

    @JvmName("contextForAttrColor")
    fun Context.forAttrColor(@AttrRes attr: Int): Int = forAttrColor(this, attr)

    fun strRes(context: Context, @StringRes id: Int): String = context.getString(id)
}

fun Context.forAttrColor(@AttrRes attr: Int): Int = ResKit.forAttrColor(this, attr)

fun Fragment.strRes(@StringRes id: Int): String = ResKit.strRes(requireContext(), id)
