/*
 * Lets the user set the A-series temperature alert with a switch for on/off and a ruler for the
 * high threshold, both loaded from DeviceConfigMMKV.aSettings. Saving stores both values, sends
 * them through ASeriesBleService.settingTemperatureAlarm, shows a success toast and closes the
 * screen.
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

class ASeriesTempAlertSettingFragment : CommonFragment() {
    override fun setViewLayout(): Int =
        R.layout.fragment_a_series_temp_setting

    override fun initialize() {
        setAppBarTitle(R.string.temperature_alert)
        requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked =
            DeviceConfigMMKV.aSettings.tempSwitch == 1
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<RulerView>(R.id.tempHighValueRulerView)
            .setOnValueChangedListener {
                requireView().findViewById<TextView>(R.id.tempHighAlertValue).text =
                    it.toInt().toString()
            }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val tempHigh =
                requireView().findViewById<RulerView>(R.id.tempHighValueRulerView).currentValue.toInt()
            DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                tempSwitch = if (requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked) 1 else 0
                this.tempAlarmHigh = tempHigh
                // Sent from inside apply after tempAlarmHigh on this object has already been set,
                // so the device receives the new threshold, not the old one.
                ASeriesBleService.settingTemperatureAlarm(
                    requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked,
                    tempAlarmHigh
                )
            }
            // The toast and pop run right after the call, without checking any result from it.
            ToastKit.show(R.string.save_successful)
            pop()
        }
    }

    override fun doExtra() {
        requireView().findViewById<RulerView>(R.id.tempHighValueRulerView)
            .setValue(
                36f,
                100f,
                DeviceConfigMMKV.aSettings.tempAlarmHigh.toFloat(),
                1f,
                10
            )
    }
}
