/*
 * Animation listener that ignores its start, end and repeat events, so attaching it adds no
 * behavior to the animation.
 */
package com.zenvolix.xintai.module.data.sleep

import android.view.animation.Animation

class SleepDataSummaryXtActivityDoExtraInvokeSuspendInlinedExpandClosure1x1 : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
