/*
 * Lets the user choose the temperature monitoring interval on a ruler, mirrors the value as a
 * whole number in a label, and saves it. initialize seeds the ruler from the stored A-series
 * settings, and bindEvent keeps the label in step with the ruler. On save, the value is passed to
 * ASeriesBleService.settingUploadConfig and then stored, followed by a toast and a pop back.
 */
package com.zenvolix.xintai.module.connect.aSeries

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_a_series_interval_setting.*

class ASeriesIntervalSettingFragment : CommonFragment() {
    override fun setViewLayout() = R.layout.fragment_a_series_interval_setting

    override fun initialize() {
        setAppBarTitle(R.string.measure_interval_setting)

        // The ruler runs from 10 to 60 in steps of 1 and starts at the stored interval.
        intervalRulerView.setValue(10f, 60f, DeviceConfigMMKV.aSettings.tempMonitoringIntervalTime.toFloat(), 1f, 10)
        intervalValue.text = intervalRulerView.getCurrentValue().toInt().toString()
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        intervalRulerView.setOnValueChangedListener {
            intervalValue.text = it.toInt().toString()
        }

        saveSetting.setOnClickListener {
            runTask(lifecycleScope) {
                // toInt truncates, so a ruler value of 29.7 is saved as 29.
                val value = intervalRulerView.getCurrentValue().toInt()

                ASeriesBleService.settingUploadConfig(value)
                // apply returns the edited object, and assigning it back goes through the
                // aSettings setter.
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply { tempMonitoringIntervalTime = value }

                ToastKit.show(R.string.save_successful)
                pop()
            }
        }
    }

}
