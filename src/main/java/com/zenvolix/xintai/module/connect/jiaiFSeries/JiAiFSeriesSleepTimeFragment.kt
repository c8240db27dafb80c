/*
 * Edits a device's sleep window and sleep-record switch: doExtra fills the two time fields and the
 * toggle from the stored settings in DeviceConfigMMKV, the click handlers let the user change the
 * times through a picker, and the save button sends the result through JiAiFSeriesNetworkService.
 * startCal and endCal are shared by loading and picking: they seed each picker and change only
 * when the picked hour passes its check. Saving reads the labels' text rather than the calendars.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar

class JiAiFSeriesSleepTimeFragment : CommonFragment() {

    /**
     * Each calendar starts at the current time until doExtra or a valid pick overwrites its hour
     * and minute.
     */
    private val startCal: Calendar = Calendar.getInstance()
    private val endCal : Calendar = Calendar.getInstance()

    override fun initialize() {
        setAppBarTitle(R.string.sleep_time)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.startSleepTime).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, startCal) {  date ->
                val cal = Calendar.getInstance()
                cal.timeInMillis = date.time
                // Only hours 21 to 23 pass, so 22:30 is stored and shown while 20:00 or 00:15
                // shows the period toast and keeps the old value.
                if(TimeKit.getHourOfDay(cal) >= 21 && TimeKit.getHourOfDay(cal) != 0){
                    startCal.timeInMillis = date.time
                    requireView().findViewById<TextView>(R.id.startSleepTime).text = TimeKit.toPatternString(date, "HH:mm")
                } else {
                    ToastKit.show(R.string.sleep_time_period)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.endSleepTime).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, endCal) {  date ->
                val cal = Calendar.getInstance()
                cal.timeInMillis = date.time
                // Wake times from 05:00 through 10:59 pass; 11:00 or 04:30 is rejected and endCal
                // stays unchanged.
                if(TimeKit.getHourOfDay(cal) <5 || TimeKit.getHourOfDay(cal) >10){
                    ToastKit.show(R.string.sleep_up_period)
                } else {
                    endCal.timeInMillis = date.time
                    requireView().findViewById<TextView>(R.id.endSleepTime).text = TimeKit.toPatternString(date, "HH:mm")
                }
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The toggle is sent as 1 when on and 0 when off.
            val recordSwitch = if(requireView().findViewById<SwitchMaterial>(R.id.sleepRecordToggle).isChecked) 1 else 0
            val startTime = requireView().findViewById<TextView>(R.id.startSleepTime).text?.toString()
            val endTime = requireView().findViewById<TextView>(R.id.endSleepTime).text?.toString()
            // A label is empty only if it was never filled, for example when a stored time was not
            // four characters long and no time has been picked since.
            if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
                ToastKit.show(R.string.set_sleep_start_and_end)
            } else {
                commitSleepSetting(recordSwitch, startTime, endTime)
            }
        }
    }

    override fun doExtra() {
        // With no stored settings, the defaults are "2300" and "0800".
        val startTime = DeviceConfigMMKV.jiAiFSettings?.sleepTimeStart ?: "2300"
        val endTime = DeviceConfigMMKV.jiAiFSettings?.sleepTimeEnd ?: "0800"
        if (startTime.length == 4) {
            // chunked(2) turns "2300" into ["23", "00"]; a part that isn't a number falls back to
            // hour 21 or minute 0.
            val timeArray = startTime.chunked(2)
            val hour = timeArray.getOrNull(0)?.toIntOrNull() ?: 21
            TimeKit.setHourOfDay(startCal, hour)
            val minute = timeArray.getOrNull(1)?.toIntOrNull() ?: 0
            TimeKit.setMinute(startCal, minute)
            requireView().findViewById<TextView>(R.id.startSleepTime).text = TimeKit.toPatternString(startCal, "HH:mm")
        }
        if (endTime.length == 4) {
            val timeArray = endTime.chunked(2)
            val hour = timeArray.getOrNull(0)?.toIntOrNull() ?: 10
            TimeKit.setHourOfDay(endCal, hour)
            val minute = timeArray.getOrNull(1)?.toIntOrNull() ?: 0
            TimeKit.setMinute(endCal, minute)
            requireView().findViewById<TextView>(R.id.endSleepTime).text = TimeKit.toPatternString(endCal, "HH:mm")
        }
        // The toggle is on only when the stored value is exactly "1"; a missing value leaves it
        // off.
        requireView().findViewById<SwitchMaterial>(R.id.sleepRecordToggle).isChecked = "1" == DeviceConfigMMKV.jiAiFSettings?.sleepSwitch
    }

    private fun commitSleepSetting(isEnable: Int, startTime: String, endTime: String) {
        // The success toast, the RESULT_OK result and pop come after setSleepTime returns, inside
        // the same block; the other lambdas show and dismiss the progress dialog.
        runTask(
            this,
            { JiAiFSeriesNetworkService.setSleepTime(isEnable, startTime, endTime, false); ToastKit.show(R.string.save_successful); setFragmentResult(Activity.RESULT_OK, null); pop() },
            null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() }
        )
    }

    override fun setViewLayout(): Int = R.layout.fragment_jiai_series_sleep_time

}
