/*
 * Older screen for heart monitoring, with a switch for the mode and a ruler for the interval. Both
 * controls are loaded from DeviceConfigMMKV.aSettings in doExtra and saved together by the save
 * button. Saving stores the mode as 1 or 0 and the ruler value as an Int, sends only the interval
 * to the device, shows a toast and pops the screen.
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

@Deprecated("deprecated")
class ASeriesHeartAlertSettingFragment : CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_a_series_heart_setting

    override fun initialize() {
        setAppBarTitle(R.string.heart_monitoring_mode)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                heartMonitoringMode =
                    if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) 1 else 0
                // currentValue is a float, and toInt truncates toward zero, so 12.7 is stored as
                // 12.
                heartMonitoringIntervalTime = requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toInt()
            }
            ASeriesBleService.settingHealthMonitor(DeviceConfigMMKV.aSettings.heartMonitoringIntervalTime)
            ToastKit.show(R.string.save_successful)
            pop()
        }
        // Only mirrors the ruler's current value in the label while it changes; nothing is saved
        // until the save button is pressed.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }
    }

    override fun doExtra() {
        DeviceConfigMMKV.aSettings.let {
            // Mode 1 checks the switch; any other stored value leaves it unchecked.
            requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = it.heartMonitoringMode == 1
            // Starts the ruler at the stored interval, converted to Float.
            requireView().findViewById<RulerView>(R.id.alertRulerView)
                .setValue(2f, 100f, it.heartMonitoringIntervalTime.toFloat(), 1F, 10)
        }
    }
}
