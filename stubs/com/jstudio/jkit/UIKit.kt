// Stand-in for jkit's UIKit: view visibility, dp sizes, soft keyboard, compound drawables and popups.
package com.jstudio.jkit

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes

object UIKit {

    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmName("viewVisible")
    fun View.visible() = visible(this)

    @JvmName("viewGone")
    fun View.gone() = gone(this)

    @JvmName("viewInvisible")
    fun View.invisible() = invisible(this)

    fun getDp(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    fun dp2px(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** The status bar height in dp, from the platform's status_bar_height dimension. */
    fun getStatusBarDpHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id == 0) 0 else (resources.getDimensionPixelSize(id) / resources.displayMetrics.density).toInt()
    }

    fun showKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(activity: Activity, view: View? = activity.currentFocus) {
        val token = (view ?: activity.window.decorView).windowToken
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    /** True when the focused view is an input and the touch lands outside it, so the keyboard can go. */
    fun isViewBeingTouched(focused: View?, event: MotionEvent): Boolean {
        if (focused !is EditText) return false
        val rect = Rect()
        focused.getGlobalVisibleRect(rect)
        return !rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /** Drawable resources in start, top, end, bottom order; null leaves that side empty. */
    fun setCompoundDrawable(textView: TextView, res0: Int? = null, res1: Int? = null, res2: Int? = null, res3: Int? = null) =
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(res0 ?: 0, res1 ?: 0, res2 ?: 0, res3 ?: 0)

    fun createPopupWindow(context: Context, @LayoutRes layout: Int): ContainerPopupWindow =
        ContainerPopupWindow(LayoutInflater.from(context).inflate(layout, null))
}

/** A wrap-content popup that closes on an outside touch; containerView is its inflated layout. */
class ContainerPopupWindow(val containerView: View) :
    PopupWindow(containerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    init {
        isOutsideTouchable = true
    }
}
