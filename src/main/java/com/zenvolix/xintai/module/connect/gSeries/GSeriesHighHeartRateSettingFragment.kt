/*
 * Screen for editing the heart-rate alert limits. It shows the device's current low and high
 * limits from the BLE service's live setting and lets the user move them on two rulers. On save it
 * sends a new setting back. The latest observed setting is cached so that its on/off flag is
 * carried into the saved setting unchanged. Dragging a ruler only updates the value labels, and
 * nothing is sent until save.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import com.evmero.protocol.model.datas.HeartWaringData
import com.evmero.protocol.model.settings.HeartWaringSetting

class GSeriesHighHeartRateSettingFragment : CommonFragment() {

    /**
     * Holds the last setting seen from the device. It stays null until the first emission, and a
     * save made before then sends the alert as switched off.
     */
    private var heartWaringData: HeartWaringData? = null

    override fun initialize() {
        setAppBarTitle(R.string.hr_alert)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Each emission resets both labels and both rulers, so an update that arrives late
        // overwrites any drag the user has not saved.
        GSeriesBleService.liveHeartWarningSetting.observe(this) {
            val lowValue = it.heartLow
            val highValue = it.heartHigh
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = lowValue.toString()
            requireView().findViewById<TextView>(R.id.highAlertValue).text = highValue.toString()
            // Both rulers share the range 30 to 180 with a step of 1. For example, a device low
            // limit of 50 puts the low ruler at 50.
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(
                30f,
                180f,
                lowValue.toFloat(),
                1f,
                10
            )
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(
                30f,
                180f,
                highValue.toFloat(),
                1f,
                10
            )
            heartWaringData = it
        }

        requireView().findViewById<RulerView>(R.id.lowValueRulerView)
            .setOnValueChangedListener { it ->
                requireView().findViewById<TextView>(R.id.lowAlertValue).text = it.toInt().toString()
            }
        requireView().findViewById<RulerView>(R.id.highValueRulerView)
            .setOnValueChangedListener { it ->
                requireView().findViewById<TextView>(R.id.highAlertValue).text =
                    it.toInt().toString()
            }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Values are read from the rulers rather than the labels and truncated to Int, so 72.9
            // becomes 72.
            val highValue = requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue.toInt()
            val lowValue = requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue.toInt()
            GSeriesBleService.configHeartWarning(
                HeartWaringSetting(
                    highValue,
                    lowValue,
                    heartWaringData?.isOpen ?: false
                )
            )
            // The toast and pop come right after the call, and no result from configHeartWarning
            // is checked.
            ToastKit.show(R.string.save_successful)
            pop()
        }

    }


    override fun setViewLayout() = R.layout.fragment_g_series_high_heart_rate_setting
}
