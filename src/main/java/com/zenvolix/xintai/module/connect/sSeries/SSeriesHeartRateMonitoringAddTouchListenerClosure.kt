/*
 * Wraps a callback as a Slider touch listener, so it runs only when a drag ends; touch start does
 * nothing.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.google.android.material.slider.Slider

class SSeriesHeartRateMonitoringAddTouchListenerClosure internal constructor(private val onStopTracking: (slider: Slider) -> Unit) :
    Slider.OnSliderTouchListener {
    override fun onStopTrackingTouch(slider: Slider) {
        onStopTracking.invoke(slider)
    }

    override fun onStartTrackingTouch(slider: Slider) {
    }
}
