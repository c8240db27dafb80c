// Stand-in for MPAndroidChart: animates how much of the data (phase 0..1 along x and y) is drawn.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseX = 1f, mPhaseY = 1f;

    public ChartAnimator() { this(null); }
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { this.listener = listener; }

    public float getPhaseX() { return mPhaseX; }
    public void setPhaseX(float phase) { mPhaseX = Math.max(0f, Math.min(1f, phase)); }
    public float getPhaseY() { return mPhaseY; }
    public void setPhaseY(float phase) { mPhaseY = Math.max(0f, Math.min(1f, phase)); }

    public void animateY(int durationMillis) { animateY(durationMillis, Easing.Linear); }
    public void animateY(int durationMillis, TimeInterpolator easing) { start("phaseY", durationMillis, easing); }

    private void start(String property, int durationMillis, TimeInterpolator easing) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, 0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        if (listener != null) animator.addUpdateListener(listener);
        animator.start();
    }
}
