// Stand-in for jkit's top-level view extensions; each works on the Android view or activity it extends.
package com.jstudio.jkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes

fun View.visible() = UIKit.visible(this)

fun View.gone() = UIKit.gone(this)

fun View.invisible() = UIKit.invisible(this)

/** VISIBLE when show is true, otherwise GONE. */
fun View.show(show: Boolean) = if (show) visible() else gone()

fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)

val Float.dp: Float
    get() = UIKit.getDp(this)

fun Activity.hideKeyboard(view: View? = currentFocus) = UIKit.hideKeyboard(this, view)

fun Activity.showKeyboard(view: View) = UIKit.showKeyboard(this, view)

fun TextView.setCompoundDrawable(
    drawableStart: Int? = null, drawableTop: Int? = null, drawableEnd: Int? = null, drawableBottom: Int? = null
) = UIKit.setCompoundDrawable(this, drawableStart, drawableTop, drawableEnd, drawableBottom)

fun Context.createPopupWindow(@LayoutRes layout: Int): ContainerPopupWindow = UIKit.createPopupWindow(this, layout)

fun PopupWindow.show(anchor: View, xOffset: Int, yOffset: Int, gravity: Int) =
    showAsDropDown(anchor, xOffset, yOffset, gravity)

fun Context.start(activity: Class<out Activity>) = startActivity(Intent(this, activity))
