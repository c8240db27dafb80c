/*
 * Shows a battery level by pushing a clamped percentage into an inflated progress widget, which
 * starts full at construction.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BatteryIconBinding

class BatteryView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    private val binding by lazy {
        BatteryIconBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    init {
        // The widget stays full until the first setBattery call.
        binding.batteryProgress.setProgress(100)
    }

    /**
     * Clamps to 0..100 before forwarding, so -5 is shown as 0 and 130 as 100.
     */
    fun setBattery(value: Int, maxValue: Int = 100) {
        when {
            value < 0 -> {
                binding.batteryProgress.setProgress(0)
            }

            value > 100 -> {
                binding.batteryProgress.setProgress(100)
            }

            else -> {
                binding.batteryProgress.setProgress(value)
            }
        }
    }
}
