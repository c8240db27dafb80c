/*
 * Shows a bottom-anchored dialog where the user picks a bedtime and a wake-up time and toggles
 * sleep recording, then saves these through the network service. doExtra seeds two Calendar fields
 * and their labels from stored device settings. The picker callbacks in bindEvent check each
 * choice and only then update the matching Calendar and label together. Saving reads the label
 * text, not the Calendars, and on success it posts a fragment result, opens the measure-setting
 * dialog and closes this one.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.app.Activity
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class JiAiFSeriesSleepTimeDialogFragment : CommonDialogFragment() {

    /**
     * Each Calendar is passed to the picker as its starting value, and it is overwritten only when
     * a pick passes the hour check.
     */
    private val startCal = Calendar.getInstance()
    private val endCal = Calendar.getInstance()

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            // Full screen width, 80% of screen height: a screenHeight of 2000 gives 1600 px.
            it.setLayout(GlobalVar.obtain().screenWith, (GlobalVar.obtain().screenHeight * 0.8).toInt())
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<FrameLayout>(R.id.startSleepTimeLayout).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, startCal) {
                val tempCal = Calendar.getInstance()
                tempCal.timeInMillis = it.time
                // bedtime must fall between 21:00 and midnight
                if (TimeKit.getHourOfDay(tempCal) < 21 || TimeKit.getHourOfDay(tempCal) == 0) {
                    ToastKit.show(R.string.sleep_time_period)
                } else {
                    startCal.timeInMillis = it.time
                    requireView().findViewById<TextView>(R.id.startSleepTime)
                        .text = TimeKit.toPatternString(it, "HH:mm")
                }
            }
        }
        requireView().findViewById<FrameLayout>(R.id.endSleepTimeLayout).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, endCal) {
                val tempCal = Calendar.getInstance()
                tempCal.timeInMillis = it.time
                // wake-up hour must be within 5..10
                if (TimeKit.getHourOfDay(tempCal) !in 5..10) {
                    ToastKit.show(R.string.sleep_up_period)
                } else {
                    endCal.timeInMillis = it.time
                    requireView().findViewById<TextView>(R.id.endSleepTime)
                        .text = TimeKit.toPatternString(it, "HH:mm")
                }
            }
        }
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The switch state is sent as the integer 1 or 0.
            val sleepRecordEnable =
                if (requireView().findViewById<SwitchMaterial>(R.id.sleepRecordToggle).isChecked) 1 else 0
            val startSleepStr =
                requireView().findViewById<TextView>(R.id.startSleepTime).text?.toString()
            val endSleepStr =
                requireView().findViewById<TextView>(R.id.endSleepTime).text?.toString()
            // A label gets text only from doExtra or from an accepted pick, so an empty label
            // means that side was never set. The text sent is in the "HH:mm" form written by the
            // pickers.
            if (startSleepStr.isNullOrEmpty() || endSleepStr.isNullOrEmpty()) {
                ToastKit.show(R.string.set_sleep_start_and_end)
                return@setOnClickListener
            }
            commitSleepSetting(
                sleepRecordEnable,
                startSleepStr,
                endSleepStr
            )

        }
        requireView().findViewById<TextView>(R.id.notSetYet).setOnClickListener {
            // Dismissing the dialog and posting FreeMemberGiveEvent happen only in the confirm
            // callback of the alert.
            newAlertDialog(R.string.confirm_no_set_yet, {
                this.dismiss()
                EventBus.getDefault().post(FreeMemberGiveEvent())
            })
        }
    }

    override fun doExtra() {
        val startSleepTimeValue =
            DeviceConfigMMKV.jiAiFSettings?.sleepTimeStart ?: "2300"
        val endSleepTimeValue = DeviceConfigMMKV.jiAiFSettings?.sleepTimeEnd ?: "0800"
        // A four-character value is split into two-character chunks: "2300" gives ["23","00"],
        // which sets 23:00. A chunk that is not numeric falls back to hour 21 or minute 0. Any
        // other length leaves startCal at the current time and the label unchanged.
        if (startSleepTimeValue.length == 4) {
            val split = startSleepTimeValue.chunked(2)
            TimeKit.setHourOfDay(startCal, split.getOrNull(0)?.toIntOrNull() ?: 21)
            TimeKit.setMinute(startCal, split.getOrNull(1)?.toIntOrNull() ?: 0)
            requireView().findViewById<TextView>(R.id.startSleepTime)
                .text = TimeKit.toPatternString(startCal, "HH:mm")
        }
        if (endSleepTimeValue.length == 4) {
            val split = endSleepTimeValue.chunked(2)
            // The end side falls back to hour 10 and minute 0.
            TimeKit.setHourOfDay(endCal, split.getOrNull(0)?.toIntOrNull() ?: 10)
            TimeKit.setMinute(endCal, split.getOrNull(1)?.toIntOrNull() ?: 0)
            requireView().findViewById<TextView>(R.id.endSleepTime)
                .text = TimeKit.toPatternString(endCal, "HH:mm")
        }
        // The switch is checked only when the stored value is exactly "1". A null settings object
        // leaves it unchecked.
        requireView().findViewById<SwitchMaterial>(R.id.sleepRecordToggle).isChecked =
            "1" == DeviceConfigMMKV.jiAiFSettings?.sleepSwitch
    }

    private fun commitSleepSetting(isEnable: Int, startTime: String, endTime: String) {
        // The lambda that shows the progress dialog is paired with the one that dismisses it. The
        // null takes the slot between the main block and those two.
        runTask(
            this,
            {
                JiAiFSeriesNetworkService.setSleepTime(isEnable, startTime, endTime, false)
                ToastKit.show(R.string.save_successful)
                // The result is keyed by this class's simple name and carries resultCode RESULT_OK
                // for any listener registered under that key.
                setFragmentResult(javaClass.simpleName, bundleOf("resultCode" to Activity.RESULT_OK))
                JiAiFSeriesMeasureSettingDialogFragment().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                    // Inside apply, this refers to the new dialog, so the qualified this is needed
                    // to reach this fragment's parentFragmentManager.
                    show(this@JiAiFSeriesSleepTimeDialogFragment.parentFragmentManager, null)
                }
                dismiss()
            },
            null,
            {
                showProgressDialog(R.string.operating)
            },
            {
                dismissProgressDialog()
            }
        )
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_jiai_sleep_time
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
