/*
 * Passes each ValueAnimator frame's value to a Float callback; an animator that does not produce
 * Float values makes the cast throw.
 */
package com.zenvolix.xintai.module.tongue.flow

import android.animation.ValueAnimator

class TongueCameraFragmentFloatAnimateClosure1x1(private val block: (Float) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        block.invoke(animation.animatedValue as Float)
    }

}
