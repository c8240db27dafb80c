/*
 * Implements an animation listener whose start, repeat and end callbacks all do nothing, so
 * attaching it adds no behavior.
 */
package com.zenvolix.xintai.module.data.temperature

import android.view.animation.Animation

class TemperatureDataSummaryXtActivityDoExtraInvokeSuspendInlinedExpandClosure1x1 : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
