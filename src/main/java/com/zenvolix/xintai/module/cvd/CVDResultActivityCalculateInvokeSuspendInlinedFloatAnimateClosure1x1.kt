/*
 * Animator listener that truncates each animated float to an int and writes it into the activity's
 * heart-age text.
 */
package com.zenvolix.xintai.module.cvd

import android.animation.ValueAnimator
import android.widget.TextView
import com.zenvolix.xintai.R

class CVDResultActivityCalculateInvokeSuspendInlinedFloatAnimateClosure1x1(private val activity: CVDResultActivity) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val floatValue = it.animatedValue as Float
        activity.findViewById<TextView>(R.id.heartAge).text = floatValue.toInt().toString()
    }

}
