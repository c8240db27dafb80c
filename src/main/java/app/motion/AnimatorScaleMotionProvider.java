/*
 * Reports reduced motion only when the context is non-null and AnimatorScaleUtils.getAnimatorScale
 * returns exactly 0; otherwise it reports standard motion.
 */
package app.motion;

import android.content.Context;

import app.util.AnimatorScaleUtils;

public class AnimatorScaleMotionProvider implements MotionModeProvider {
    @Override
    public MotionMode getMotionMode(Context context) {
        return (context == null || AnimatorScaleUtils.getAnimatorScale(context) != 0.0f) ? MotionMode.STANDARD_MOTION : MotionMode.REDUCED_MOTION;
    }
}
