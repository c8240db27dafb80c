/*
 * Lets the user edit the raise-wrist wake setting and send it to the watch: on or off, and either
 * all day or a start–stop window. The values live in an MMKV store through property delegates, and
 * initialize copies them into the toggles and time labels. After that the labels hold the working
 * times, and the pickers change only the labels. Nothing is stored until save, which writes the
 * labels back to MMKV, builds a TGRaiseWristConfig, passes it to
 * SSeriesBleService.configRaiseWrist and closes the screen.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.boolean_
import com.zenvolix.xintai.mmkv.int_
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.getHourOfDay
import com.jstudio.jkit.getMinute
import com.jstudio.jkit.setHourOfDay
import com.jstudio.jkit.setMinute
import com.tencent.mmkv.MMKV
import com.talbeto.sdk.bean.TGRaiseWristConfig
import kotlinx.android.synthetic.main.fragment_s_series_raise_wrist_wake.*
import java.util.Calendar

class SSeriesRaiseWristWakeFragment : CommonFragment() {
    /**
     * Cast on first use, so the screen only works inside SSeriesDeviceSettingsActivity. Its
     * getTime, getHourByTime and getMinuteByTime helpers format and parse every time label here.
     */
    private val activity by lazy {
        supportActivity as SSeriesDeviceSettingsActivity
    }
    /**
     * Each delegated property below reads and writes this MMKV instance under its key, falling
     * back to the given default when the key is unset. With nothing stored, the feature is on,
     * runs all day, and has a 9:00 to 23:00 window.
     */
    private val raiseWristDataMMKV = MMKV.mmkvWithID("raise_wrist_data")
    private var isOn by raiseWristDataMMKV.boolean_("isOn", true)
    /**
     * This is the inverse of the all-day toggle: true means the start–stop window applies.
     */
    private var isHasRange by raiseWristDataMMKV.boolean_("is_has_range", false)
    private var startHour by raiseWristDataMMKV.int_("start_hour", 9)
    private var startMinute by raiseWristDataMMKV.int_("start_minute", 0)
    private var stopHour by raiseWristDataMMKV.int_("stop_hour", 23)
    private var stopMinute by raiseWristDataMMKV.int_("stop_minute", 0)

    override fun setViewLayout(): Int {
        return R.layout.fragment_s_series_raise_wrist_wake
    }

    override fun initialize() {
        setAppBarTitle(R.string.raise_wrist_to_turn_on)
        functionToggle.isChecked = isOn
        allDayToggle.isChecked = !isHasRange
        startTime.text = activity.getTime(startHour, startMinute)
        stopTime.text = activity.getTime(stopHour, stopMinute)
        // Runs after the toggles are set, so the enabled state and dimming match the stored
        // values.
        updateUI()
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }
        functionToggle.setOnClickListener { updateUI() }
        allDayToggle.setOnClickListener { updateUI() }
        startLayout.setOnClickListener {
            // Both calendars keep today's date and only get their hour and minute from the labels,
            // so the check below compares times of day.
            val currentStart = Calendar.getInstance()
            val currentStop = Calendar.getInstance()
            currentStart.setHourOfDay(activity.getHourByTime(startTime.text.toString()))
            currentStart.setMinute(activity.getMinuteByTime(startTime.text.toString()))
            currentStop.setHourOfDay(activity.getHourByTime(stopTime.text.toString()))
            currentStop.setMinute(activity.getMinuteByTime(stopTime.text.toString()))
            // A pick later than the stop time is rejected and the label is left unchanged. For
            // example, with the stop at 23:00, picking 23:30 shows the error, while picking 22:00
            // updates the start label.
            TimePickerDialogFragment.show(parentFragmentManager, currentStart) { selectedDate ->
                // the start time must not be later than the stop time
                if (currentStop.timeInMillis < selectedDate.time) {
                    ToastKit.show(R.string.start_or_end_time_error)
                } else {
                    currentStart.timeInMillis = selectedDate.time
                    startTime.text =
                        activity.getTime(currentStart.getHourOfDay(), currentStart.getMinute())
                }
            }
        }
        stopLayout.setOnClickListener {
            val currentStart = Calendar.getInstance()
            val currentStop = Calendar.getInstance()
            currentStart.setHourOfDay(activity.getHourByTime(startTime.text.toString()))
            currentStart.setMinute(activity.getMinuteByTime(startTime.text.toString()))
            currentStop.setHourOfDay(activity.getHourByTime(stopTime.text.toString()))
            currentStop.setMinute(activity.getMinuteByTime(stopTime.text.toString()))
            // This mirrors the start picker: with the start at 9:00, picking 8:00 as the stop is
            // rejected, while 18:00 is accepted.
            TimePickerDialogFragment.show(parentFragmentManager, currentStop) { selectedDate ->
                // the stop time must not be earlier than the start time
                if (currentStart.timeInMillis > selectedDate.time) {
                    ToastKit.show(R.string.start_or_end_time_error)
                } else {
                    currentStop.timeInMillis = selectedDate.time
                    stopTime.text =
                        activity.getTime(currentStop.getHourOfDay(), currentStop.getMinute())
                }
            }
        }
        saveSetting.setOnClickListener {
            isOn = functionToggle.isChecked
            // The window times are stored and sent even when all-day is on, so the last window
            // survives for later use.
            isHasRange = !allDayToggle.isChecked
            startHour = activity.getHourByTime(startTime.text.toString())
            startMinute = activity.getMinuteByTime(startTime.text.toString())
            stopHour = activity.getHourByTime(stopTime.text.toString())
            stopMinute = activity.getMinuteByTime(stopTime.text.toString())

            val config = TGRaiseWristConfig()
            config.isOn = isOn
            config.setHasRange(isHasRange)
            config.startHour = startHour
            config.startMinute = startMinute
            config.stopHour = stopHour
            config.stopMinute = stopMinute
            SSeriesBleService.configRaiseWrist(config)

            // The success toast and the pop follow configRaiseWrist directly, without waiting on
            // any result from it.
            ToastKit.show(R.string.save_successful)
            pop()
        }
    }

    /**
     * The all-day row is usable only while the feature is on, and the time rows only while the
     * feature is on and all-day is off. Disabled rows are drawn at half opacity. For example, with
     * the feature on and all-day on, the start and stop rows are disabled at 0.5.
     */
    private fun updateUI() {
        allDayLayout.isEnabled = functionToggle.isChecked
        allDayToggle.isEnabled = functionToggle.isChecked
        allDayLayout.alpha = if (functionToggle.isChecked) 1f else 0.5f
        startLayout.isEnabled = allDayLayout.isEnabled && !allDayToggle.isChecked
        startLayout.alpha = if (!allDayLayout.isEnabled || allDayToggle.isChecked) 0.5f else 1f
        stopLayout.isEnabled = startLayout.isEnabled
        stopLayout.alpha = startLayout.alpha
    }
}
