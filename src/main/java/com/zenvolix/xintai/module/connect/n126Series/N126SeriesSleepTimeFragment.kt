/*
 * Edits a device's sleep window and sleep-recording switch, then sends them through
 * N126SeriesNetWorkService. doExtra seeds startCal, endCal, the two time labels and the toggle
 * from the stored settings. Each picker checks the hour range before it updates its calendar and
 * label. Saving reads the labels and the toggle, and commitSleepSetting sends them behind a
 * progress dialog.
 */
package com.zenvolix.xintai.module.connect.n126Series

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

class N126SeriesSleepTimeFragment : CommonFragment() {

    /**
     * The chosen times, used to seed the pickers; a picked time replaces them only if it passes
     * its hour check.
     */
    private val startCal = Calendar.getInstance()
    private val endCal = Calendar.getInstance()

    override fun setViewLayout() = R.layout.fragment_jiai_series_sleep_time

    override fun initialize() {
        setAppBarTitle(R.string.sleep_time)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.startSleepTime).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, startCal) {
                val temp = Calendar.getInstance()
                temp.timeInMillis = it.time
                // Only hours 21 to 23 pass, so 22:30 is accepted, while 20:59 or 00:15 shows a
                // toast and leaves startCal and the label unchanged.
                if (TimeKit.getHourOfDay(temp) >= 21 && TimeKit.getHourOfDay(temp) != 0) {
                    startCal.timeInMillis = it.time
                    requireView().findViewById<TextView>(R.id.startSleepTime).text =
                        TimeKit.toPatternString(it, "HH:mm")
                } else ToastKit.show(R.string.sleep_time_period)
            }
        }
        requireView().findViewById<TextView>(R.id.endSleepTime).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, endCal) {
                val temp = Calendar.getInstance()
                temp.timeInMillis = it.time
                // Wake hours 5 through 10 inclusive pass, so 10:45 is accepted but 11:00 or 04:59
                // is rejected.
                if (TimeKit.getHourOfDay(temp) in 5..10) {
                    endCal.timeInMillis = it.time
                    requireView().findViewById<TextView>(R.id.endSleepTime).text =
                        TimeKit.toPatternString(it, "HH:mm")
                } else ToastKit.show(R.string.sleep_up_period)
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The toggle state is sent as 1 or 0.
            val isEnable = if (requireView().findViewById<SwitchMaterial>(R.id.sleepRecordToggle).isChecked) 1 else 0
            // The values sent are the label texts in "HH:mm" form, as written by the pickers and
            // doExtra, not the calendars.
            val startTime = requireView().findViewById<TextView>(R.id.startSleepTime).text?.toString()
            val endTime = requireView().findViewById<TextView>(R.id.endSleepTime).text?.toString()
            // A label can stay empty when its stored string was not four characters, which blocks
            // saving.
            if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
                ToastKit.show(R.string.set_sleep_start_and_end)
                return@setOnClickListener
            }
            commitSleepSetting(isEnable, startTime, endTime)
        }
    }

    override fun doExtra() {
        // These defaults apply only when no settings are stored.
        val startTime = DeviceConfigMMKV.n126Settings?.sleepTimeStart ?: "2300"
        val endTime = DeviceConfigMMKV.n126Settings?.sleepTimeEnd ?: "0800"
        // stored times are "HHmm"
        if (startTime.length == 4) {
            // For example, "2330" splits into ["23", "30"], giving 23:30. Non-numeric halves fall
            // back to hour 21 and minute 0.
            val parts = startTime.chunked(2)
            val hour = parts.getOrNull(0)?.toIntOrNull() ?: 21
            TimeKit.setHourOfDay(startCal, hour)
            val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
            TimeKit.setMinute(startCal, minute)
            requireView().findViewById<TextView>(R.id.startSleepTime).text =
                TimeKit.toPatternString(startCal, "HH:mm")
        }
        if (endTime.length == 4) {
            val parts = endTime.chunked(2)
            // An unparsable end hour falls back to 10.
            val hour = parts.getOrNull(0)?.toIntOrNull() ?: 10
            TimeKit.setHourOfDay(endCal, hour)
            val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
            TimeKit.setMinute(endCal, minute)
            requireView().findViewById<TextView>(R.id.endSleepTime).text =
                TimeKit.toPatternString(endCal, "HH:mm")
        }
        // The toggle is on only when the stored switch is exactly "1".
        requireView().findViewById<SwitchMaterial>(R.id.sleepRecordToggle).isChecked =
            DeviceConfigMMKV.n126Settings?.sleepSwitch == "1"
    }

    private fun commitSleepSetting(isEnable: Int, startTime: String, endTime: String) {
        // The toast, result and pop run after setSleepTime in the same block. onStart and
        // onFinally bracket the call with the progress dialog.
        runTask(this, {
            N126SeriesNetWorkService.setSleepTime(
                isEnable,
                startTime,
                endTime,
                false
            )
            ToastKit.show(R.string.save_successful)
            // Reports RESULT_OK with no data, then closes this screen.
            setFragmentResult(Activity.RESULT_OK, null)
            pop()
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }
}
