/*
 * Routes slider changes to GoalSettingFragment.onStepSliderChanged, passing the fragment captured
 * at construction along with the slider, value and fromUser flag.
 */
package com.zenvolix.xintai.module.setting;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

public final class EnvironmentSliderListenerA
        implements a_2 {

    public final GoalSettingFragment owner;

    public EnvironmentSliderListenerA(GoalSettingFragment fragment) {
        owner = fragment;
    }

    public void onSliderChange(Slider slider, float value, boolean fromUser) {
        GoalSettingFragment.onStepSliderChanged(owner, slider, value, fromUser);
    }

    @Override
    public void a(Object slider, float value, boolean fromUser) {
        // The cast means a non-Slider argument throws ClassCastException.
        onSliderChange((Slider) slider, value, fromUser);
    }
}
