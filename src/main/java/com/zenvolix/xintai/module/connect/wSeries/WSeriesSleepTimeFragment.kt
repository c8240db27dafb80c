/*
 * Lets the user pick a sleep start time, a wake-up time and a sleep-record toggle, then sends them
 * through WSeriesNetworkService. doExtra seeds the two Calendar fields and the views from
 * DeviceConfigMMKV.wSeriesSettings. The picker callbacks overwrite a field only when the chosen
 * hour passes its range check. Saving formats both fields as HHmm strings and submits them with
 * the toggle state. A rejected pick leaves the field and label unchanged and shows a toast.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.getInt
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit

import java.util.Calendar

class WSeriesSleepTimeFragment() : CommonFragment() {
    override fun initialize() {
        setAppBarTitle(R.string.sleep_time)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_jiai_series_sleep_time
    }

    /**
     * Hold the current start and end choices: each is the picker's initial time, is changed only
     * by an accepted pick, and is read on save.
     */
    private val startCal = Calendar.getInstance()
    private val endCal = Calendar.getInstance()

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.startSleepTime).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, startCal) { time ->
                val now = Calendar.getInstance()
                // Copies the picked time into a Calendar so its hour can be checked; for example,
                // 22:30 passes and 20:45 is rejected.
                now.timeInMillis = time.time
                // Sleep start is only accepted from 21:00 onwards
                if (TimeKit.getHourOfDay(now) >= 21 && TimeKit.getHourOfDay(now) != 0) {
                    startCal.timeInMillis = time.time
                    requireView().findViewById<TextView>(R.id.startSleepTime).text =
                        TimeKit.toPatternString(
                            time, "HH:mm",
                        )
                } else {
                    ToastKit.show(R.string.sleep_time_period)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.endSleepTime).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, endCal) { time ->
                val now = Calendar.getInstance()
                // Only the hour is compared, so 10:59 is accepted and 11:00 is rejected.
                now.timeInMillis = time.time
                // Wake-up time must fall between 05:00 and 10:59
                if (TimeKit.getHourOfDay(now) >= 5 && TimeKit.getHourOfDay(now) <= 10) {
                    endCal.timeInMillis = time.time
                    requireView().findViewById<TextView>(R.id.endSleepTime).text =
                        TimeKit.toPatternString(
                            time, "HH:mm",
                        )
                } else {
                    ToastKit.show(R.string.sleep_up_period)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {

            // HHmm drops the separator, so 23:00 becomes "2300", the same form doExtra reads back
            // from storage.
            val startTime = TimeKit.toPatternString(startCal.timeInMillis, "HHmm")
            val endTime = TimeKit.toPatternString(endCal.timeInMillis, "HHmm")
            // Only hour and minute are compared, so equal clock times block the save whatever the
            // dates are.
            if (startTime == endTime) {
                ToastKit.show(R.string.set_sleep_start_and_end)
            } else {
                commitSleepSetting(
                    (requireView().findViewById<SwitchMaterial>(R.id.sleepRecordToggle).isChecked).getInt(),
                    startTime,
                    endTime
                )
            }
        }
    }

    override fun doExtra() {
        // Falls back to 23:00 and 08:00 when no settings are stored or a field is null.
        val startTime = DeviceConfigMMKV.wSeriesSettings?.sleepTimeStart ?: "2300"
        val endTime = DeviceConfigMMKV.wSeriesSettings?.sleepTimeEnd ?: "0800"
        startCal.timeInMillis = changeTimeToStamp(startTime, "HHmm")
        requireView().findViewById<TextView>(R.id.startSleepTime).text =
            TimeKit.toPatternString(startCal, "HH:mm")
        endCal.timeInMillis = changeTimeToStamp(endTime, "HHmm")
        requireView().findViewById<TextView>(R.id.endSleepTime).text =
            TimeKit.toPatternString(endCal, "HH:mm")
        // The toggle is on only when the stored switch is exactly "1"; missing settings leave it
        // off.
        requireView().findViewById<SwitchMaterial>(R.id.sleepRecordToggle).isChecked =
            "1" == DeviceConfigMMKV.wSeriesSettings?.sleepSwitch
    }

    private fun commitSleepSetting(
        isEnable: Int, startTime: String,
        endTime: String
    ) {
        // The range is sent before the switch, and pop runs only after both calls return inside
        // the block; the progress dialog opened in onStart is dismissed in onFinally.
        runTask(this, block = {
            WSeriesNetworkService.setSleepTimeRange(startTime, endTime)
            WSeriesNetworkService.setSleepMeasureSwitch(isEnable)
            ToastKit.show(R.string.save_successful)
            pop()
        }, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }
}
