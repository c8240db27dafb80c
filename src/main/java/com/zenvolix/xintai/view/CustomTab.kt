/*
 * Builds one tab view from a layout holding a large label, a small label with an icon above it,
 * and an indicator, and shows selection by which of these are visible. The constructor applies the
 * starting state; the companion setSelected repeats the same toggle on any view containing those
 * ids, so the state can change later without the CustomTab instance.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvolix.xintai.R
import com.jstudio.jkit.invisible
import com.jstudio.jkit.setCompoundDrawable
import com.jstudio.jkit.visible

/**
 * 大小字体tab，指示灯功能
 */
class CustomTab(context: Context, @DrawableRes iconRes: Int, @StringRes textRes: Int, isSelected: Boolean) {
    private val customView: View = LayoutInflater.from(context).inflate(R.layout.view_custom_tab, null)
    private val largeTabText: TextView = customView.findViewById(R.id.largeTabText)
    private val smallTabText: TextView = customView.findViewById(R.id.smallTabText)
    private val tabIndicator: View = customView.findViewById(R.id.tabIndicator)

    init {
        largeTabText.setText(textRes)
        smallTabText.setText(textRes)
        // Only the small label carries the icon, so the icon shows only in the unselected state.
        smallTabText.setCompoundDrawable(drawableTop = iconRes)

        if (isSelected) {
            largeTabText.visible()
            smallTabText.invisible()
            tabIndicator.visible()
        } else {
            largeTabText.invisible()
            smallTabText.visible()
            tabIndicator.invisible()
        }
    }

    fun getView() = customView

    companion object {
        /**
         * Each id must exist in view; a missing one makes findViewById return null and the
         * non-null declarations throw.
         */
        fun setSelected(view: View, isSelected: Boolean) {
            val largeTabText: TextView = view.findViewById(R.id.largeTabText)
            val smallTabText: TextView = view.findViewById(R.id.smallTabText)
            val tabIndicator: View = view.findViewById(R.id.tabIndicator)
            if (isSelected) {
                largeTabText.visible()
                smallTabText.invisible()
                tabIndicator.visible()
            } else {
                largeTabText.invisible()
                smallTabText.visible()
                tabIndicator.invisible()
            }
        }
    }
}
