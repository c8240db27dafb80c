/*
 * Edits the high heart-rate alarm, with a switch for on or off and a ruler for the upper limit.
 * initialize sets the switch from DeviceConfigMMKV.aSettings, and doExtra places the ruler at the
 * stored limit. The save button stores both values, sends them to the device through
 * ASeriesBleService.settingHeartAlarm, shows a toast and pops the screen.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit

class ASeriesHighHeartRateSettingFragment : CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_a_series_high_heart_rate_setting
    override fun initialize() {
        setAppBarTitle(R.string.hr_alert)
        requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked = DeviceConfigMMKV.aSettings.heartRateAlarmSwitch == 1
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        // Only updates the label; the ruler's value is read again when saving.
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Read once into highValue, so the stored limit and the one sent to the device are the
            // same number.
            val highValue =
                requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue.toInt()
            DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                // The switch is stored as 1 when checked and 0 otherwise, the same encoding
                // initialize compares against.
                heartRateAlarmSwitch =
                    if (requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked) 1 else 0
                heartRateAlarmHigh = highValue
            }
            // The third argument is always 0 here, and the switch value sent is the one just
            // stored.
            ASeriesBleService.settingHeartAlarm(DeviceConfigMMKV.aSettings.heartRateAlarmSwitch, highValue, 0)
            ToastKit.show(R.string.save_successful)
            pop()
        }
    }

    override fun doExtra() {
        DeviceConfigMMKV.aSettings.run {
            // Starts the ruler at the stored high limit, converted to Float.
            requireView().findViewById<RulerView>(R.id.highValueRulerView)
                .setValue(30F, 180F, this.heartRateAlarmHigh.toFloat(), 1F, 10)
        }
    }
}
