/*
 * Edits sleep-monitor settings: an on/off switch, a sleep start time and a wake time. initialize
 * copies the chosen settings object into the switch and two Calendar fields. The time-picker
 * callbacks overwrite those calendars only when the picked hour passes a range check. The save
 * handler writes the switch and both times back into the same object, then posts its upload
 * command. Whether arg1 is empty decides both which settings object is used and the flag passed
 * with the command.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.app.Activity.RESULT_OK
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.hourOfDay
import com.jstudio.jkit.isNumber
import com.jstudio.jkit.minute
import com.jstudio.jkit.toPatternString
import kotlinx.android.synthetic.main.fragment_iw36_series_sleep_setting.*
import java.util.Calendar

class IW36SeriesSleepSettingFragment : CommonFragment() {
    /**
     * Starts at the current time, and only its hour and minute are read when saving, so the date
     * part never matters.
     */
    private val startCal = Calendar.getInstance()
    private val endCal = Calendar.getInstance()
    private val familyUserId by lazy { arguments?.getString("arg1") }
    private val setting by lazy {
        // Chosen once on first access: an empty or missing arg1 selects iw36Settings, anything
        // else familyIW36Settings.
        if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.iw36Settings else DeviceConfigMMKV.familyIW36Settings
    }

    override fun initialize() {
        setAppBarTitle(R.string.sleep_monitor_setting)
        sleepSwitch.setChecked(setting?.sleepSwitch == "1")

        //入睡时间(格式HHmm)
        val start = setting?.sleepTimeStart ?: ""
        // A value like "2230" gives hour 22 and minute 30, while a missing or malformed value
        // leaves the calendar at the current time.
        if (start.length == 4 && start.isNumber) {
            startCal.hourOfDay = start.substring(0, 2).toInt()
            startCal.minute = start.substring(2, 4).toInt()
        }
        sleepStartTime.text = startCal.toPatternString("HH:mm")
        //醒来时间（格式HHmm)
        val end = setting?.sleepTimeEnd ?: ""
        if (end.length == 4 && end.isNumber) {
            endCal.hourOfDay = end.substring(0, 2).toInt()
            endCal.minute = end.substring(2, 4).toInt()
        }
        sleepEndTime.text = endCal.toPatternString("HH:mm")
    }

    override fun bindEvent() {
        //返回
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressedSupport() }
        //入睡时间
        sleepStartLayout.setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, startCal) {
                val timeCal = Calendar.getInstance()
                timeCal.timeInMillis = it.time
                // Accepts hours 21 to 23, so 22:30 is taken, while 20:59 and 00:15 show a toast
                // and leave startCal unchanged.
                if (timeCal.hourOfDay >= 21 && timeCal.hourOfDay != 0) {
                    startCal.timeInMillis = it.time
                    sleepStartTime.text = startCal.toPatternString("HH:mm")
                } else {
                    ToastKit.show(R.string.sleep_time_period)
                }
            }
        }
        //醒来时间
        sleepEndLayout.setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, endCal) {
                val timeCal = Calendar.getInstance()
                timeCal.timeInMillis = it.time
                // Accepts hours 5 to 10 inclusive, so 10:59 is taken and 11:00 is rejected with a
                // toast.
                if (timeCal.hourOfDay >= 5 && timeCal.hourOfDay <= 10) {
                    endCal.timeInMillis = it.time
                    sleepEndTime.text = endCal.toPatternString("HH:mm")
                } else {
                    ToastKit.show(R.string.sleep_up_period)
                }
            }
        }
        //保存
        saveSetting.setOnClickListener {
            runTask({
                // If the settings object is null, the whole block is skipped, including the toast
                // and pop.
                setting?.run {
                    // The qualifier picks the switch view, since plain sleepSwitch inside run
                    // refers to the settings field.
                    sleepSwitch = if (this@IW36SeriesSleepSettingFragment.sleepSwitch.isChecked) {
                        "1"
                    } else {
                        "0"
                    }
                    // Zero-padded HHmm, so 7:05 becomes "0705", the same form initialize parses
                    // back.
                    sleepTimeStart = String.format(
                        "%02d%02d",
                        startCal.hourOfDay,
                        startCal.minute
                    )
                    sleepTimeEnd = String.format(
                        "%02d%02d",
                        endCal.hourOfDay,
                        endCal.minute
                    )
                    // The flag is true when arg1 is non-empty, matching the family settings object
                    // chosen above.
                    IW36SeriesNetWorkService.postCommand(
                        !familyUserId.isNullOrEmpty(),
                        toIW36UploadConfigCommand()
                    )
                    ToastKit.show(R.string.save_successful)
                    // The result is set before pop so the previous fragment receives RESULT_OK.
                    setFragmentResult(RESULT_OK, null)
                    pop()
                }
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
    }

    override fun setViewLayout() = R.layout.fragment_iw36_series_sleep_setting
}
