package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.StyleableRes
import com.zenvolix.xintai.R

/**
 * Holds a page's content and switches between it and the loading, empty and error states, which
 * use the app's list state layouts; showImg hides their pictures when false.
 */
class PageStateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val showImg: Boolean
    private var stateView: View? = null

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableRes.PageStateLayout, defStyleAttr, 0)
        showImg = a.getBoolean(StyleableRes.PageStateLayout_showImg, true)
        a.recycle()
    }

    fun showContent() = show(null)

    fun showLoading() = show(R.layout.view_loadsir_list_loading)

    fun showEmpty() = show(R.layout.view_loadsir_list_empty)

    fun showError(message: String?) {
        show(R.layout.view_loadsir_list_error)
        if (!message.isNullOrEmpty()) stateView?.findViewById<TextView>(R.id.errorText)?.text = message
    }

    private fun show(layout: Int?) {
        stateView?.let { removeView(it) }
        stateView = null
        for (i in 0 until childCount) getChildAt(i).visibility = if (layout == null) View.VISIBLE else View.GONE
        if (layout == null) return
        stateView = LayoutInflater.from(context).inflate(layout, this, false).also {
            if (!showImg) {
                listOf(R.id.emptyImage, R.id.errorImage).forEach { id -> it.findViewById<ImageView>(id)?.visibility = View.GONE }
            }
            it.findViewById<View>(R.id.action)?.visibility = View.GONE
            addView(it)
        }
    }
}
