package com.zenvolix.xintai.tools

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/** Shrinks view's height from initialHeight to 0; at the end the view is gone. */
class CollapseAnimation(private val view: View, private val initialHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime >= 1f) {
            view.visibility = View.GONE
        } else {
            view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}
