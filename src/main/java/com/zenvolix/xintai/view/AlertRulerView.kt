/*
 * Wraps an inflated ruler layout as a settings widget for one alert threshold or interval at a
 * time. A caller picks the mode with one of the set methods, which configure the ruler, title,
 * unit and hint text. Ruler movements then flow through the listener registered in init, which
 * refreshes the value label and forwards the raw value to onRulerValueChangedListener.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvolix.xintai.tools.formatDecimal
import app.ui.binding.AlertRulerBinding
import app.res.StringResIds

class AlertRulerView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    /**
     * Lazy, but first touched in init, so the layout is inflated and attached to this view during
     * construction.
     */
    private val binding: AlertRulerBinding by lazy {
        AlertRulerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val viewBinding:AlertRulerBinding get() = binding

    /**
     * Controls label formatting only: 1 shows one decimal place, and any other value shows the
     * value truncated to an integer.
     */
    var valueType: Int = 0
    var onRulerValueChangedListener: ((value: Float) -> Unit)? = null

    init {
        binding.rulerView.setOnValueChangedListener { value ->
            binding.alertValue.text = if (valueType == 1) {
                value.formatDecimal(1)
            } else {
                // toInt truncates, so 98.7 is displayed as 98 while the listener still receives
                // 98.7.
                value.toInt().toString()
            }
            onRulerValueChangedListener?.invoke(value)
        }
    }

    fun setBpRulerLimit(value: Float = 160f) {
        binding.rulerView.setValue(40f, 180f, value, 1f, 10)
        binding.alertName.setText(StringResIds.systolic_pressure_too_high_alert)
        binding.valueUnit.text = "mmHg"
        binding.rulerTip.setText(StringResIds.normal_sbp_text)
    }

    fun setHrRulerLimit(highPulseRateAlert: Boolean, value: Float = 90f) {
        binding.valueUnit.setText(StringResIds.beats_per_min)
        if (highPulseRateAlert) {
            binding.alertName.setText(StringResIds.hr_too_high_alert)
        } else {
            binding.alertName.setText(StringResIds.hr_too_low_alert)
        }
        binding.rulerView.setValue(30f, 180f, value, 1f, 10)
        binding.rulerTip.setText(StringResIds.normal_hr_range)
    }

    fun setLocationInterval(value: Float = 30f) {
        binding.valueUnit.setText(StringResIds.minute)
        binding.alertName.setText(StringResIds.interval_time)
        // Cleared because the interval mode has no hint, and a hint set by a previous mode would
        // otherwise stay visible.
        binding.rulerTip.text = ""
        binding.rulerView.setValue(10f, 480f, value, 10f, 6)
    }

    fun setSpo2hRulerLimit(value: Float = 98f) {
        binding.rulerView.setValue(70f, 100f, value, 1f, 5)
        binding.alertName.setText(StringResIds.spo2h_too_low_alert)
        binding.valueUnit.text = "%"
        binding.rulerTip.setText(StringResIds.normal_spo2h_range_tip)
    }

    /**
     * highAlert picks both the title and which of the two ruler configurations is applied; the
     * unit and hint are the same for both.
     */
    fun setTempRulerLimit(highAlert: Boolean, value: Float = 160f) {
        if (highAlert) {
            binding.alertName.setText(StringResIds.temperature_too_high_alert)
            binding.rulerView.setValue(34f, 45f, value, 0.1f, 10)
        } else {
            binding.alertName.setText(StringResIds.temperature_too_low_alert)
            binding.rulerView.setValue(28f, 38f, value, 0.1f, 10)
        }
        binding.valueUnit.text = "℃"
        binding.rulerTip.setText(StringResIds.normal_temperature_range)
    }
}
