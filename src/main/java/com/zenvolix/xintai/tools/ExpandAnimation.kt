package com.zenvolix.xintai.tools

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/** Grows view's height from 0 to targetHeight; at the end the view wraps its content again. */
class ExpandAnimation(private val view: View, private val targetHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height =
            if (interpolatedTime >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
