/*
 * Lets the user set a do-not-disturb mode for the S-series device: an on/off switch, an all-day
 * switch and a start and stop time. Stored values from an MMKV store fill the switches and time
 * labels on start. The labels then hold the working times: each picker reads them back through the
 * host activity and writes the result into them. Only the save button writes the values back to
 * the store and sends a TGNotDisturbConfig through SSeriesBleService before leaving the screen.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.boolean_
import com.zenvolix.xintai.mmkv.int_
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.hourOfDay
import com.jstudio.jkit.minute
import com.tencent.mmkv.MMKV
import com.talbeto.sdk.bean.TGNotDisturbConfig
import kotlinx.android.synthetic.main.fragment_s_series_raise_wrist_wake.view.*
import java.util.Calendar

class SSeriesNotDisturbSettingFragment : CommonFragment() {

    override fun setViewLayout() = R.layout.fragment_s_series_raise_wrist_wake

    /**
     * The cast fails on first access if the host is not an SSeriesDeviceSettingsActivity; that
     * activity formats the time labels and parses them back into hour and minute.
     */
    private val sSeriesActivity: SSeriesDeviceSettingsActivity by lazy { supportActivity as SSeriesDeviceSettingsActivity }

    private val notDisturbDataMMKV = MMKV.mmkvWithID("raise_wrist_data")
    /**
     * Each property is delegated to a key in notDisturbDataMMKV, with the given default used until
     * a value has been stored.
     */
    private var isOn: Boolean by notDisturbDataMMKV.boolean_(key = "isOn", defaultValue = false)
    private var isHasRange: Boolean by notDisturbDataMMKV.boolean_(key = "is_has_range", defaultValue = false)
    private var startHour: Int by notDisturbDataMMKV.int_(key = "start_hour", defaultValue = 9)
    private var startMinute: Int by notDisturbDataMMKV.int_(key = "start_minute", defaultValue = 0)
    private var stopHour: Int by notDisturbDataMMKV.int_(key = "stop_hour", defaultValue = 23)
    private var stopMinute: Int by notDisturbDataMMKV.int_(key = "stop_minute", defaultValue = 0)

    override fun initialize() {
        setAppBarTitle(R.string.not_disturb_mode_setting)
        requireView().functionToggle.isChecked = isOn
        // The all-day switch is the inverse of isHasRange, so the default of false shows all-day
        // as checked.
        requireView().allDayToggle.isChecked = !isHasRange
        requireView().startTime.text = sSeriesActivity.getTime(startHour, startMinute)
        requireView().stopTime.text = sSeriesActivity.getTime(stopHour, stopMinute)
        // Runs after both switches are set, so the enabled state and dimming match the stored
        // values.
        updateUI()
    }

    override fun bindEvent() {
        requireView().collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        // The switches only refresh the enabled state; nothing is stored until saveSetting is
        // pressed.
        requireView().functionToggle.setOnClickListener { updateUI() }
        requireView().allDayToggle.setOnClickListener { updateUI() }
        requireView().startLayout.setOnClickListener {
            // Both calendars are rebuilt from the current label text on each click, so unsaved
            // picks made earlier are kept.
            val startCalendar = Calendar.getInstance()
            val stopCalendar = Calendar.getInstance()
            startCalendar.hourOfDay = sSeriesActivity.getHourByTime(requireView().startTime.text.toString())
            startCalendar.minute = sSeriesActivity.getMinuteByTime(requireView().startTime.text.toString())
            stopCalendar.hourOfDay = sSeriesActivity.getHourByTime(requireView().stopTime.text.toString())
            stopCalendar.minute = sSeriesActivity.getMinuteByTime(requireView().stopTime.text.toString())
            TimePickerDialogFragment.show(parentFragmentManager, startCalendar) { date ->
                if (stopCalendar.timeInMillis < date.time) {
                    ToastKit.show(R.string.start_or_end_time_error)
                } else {
                    startCalendar.timeInMillis = date.time
                    requireView().startTime.text = sSeriesActivity.getTime(startCalendar.hourOfDay, startCalendar.minute)
                }
            }
        }
        requireView().stopLayout.setOnClickListener {
            val startCalendar = Calendar.getInstance()
            val stopCalendar = Calendar.getInstance()
            startCalendar.hourOfDay = sSeriesActivity.getHourByTime(requireView().startTime.text.toString())
            startCalendar.minute = sSeriesActivity.getMinuteByTime(requireView().startTime.text.toString())
            stopCalendar.hourOfDay = sSeriesActivity.getHourByTime(requireView().stopTime.text.toString())
            stopCalendar.minute = sSeriesActivity.getMinuteByTime(requireView().stopTime.text.toString())
            TimePickerDialogFragment.show(parentFragmentManager, stopCalendar) { date ->
                if (startCalendar.timeInMillis > date.time) {
                    ToastKit.show(R.string.start_or_end_time_error)
                } else {
                    stopCalendar.timeInMillis = date.time
                    requireView().stopTime.text = sSeriesActivity.getTime(stopCalendar.hourOfDay, stopCalendar.minute)
                }
            }
        }
        requireView().saveSetting.setOnClickListener {
            // The times are stored even when all-day is checked, so they reappear once the all-day
            // switch is turned off again.
            isOn = requireView().functionToggle.isChecked
            isHasRange = !requireView().allDayToggle.isChecked
            startHour = sSeriesActivity.getHourByTime(requireView().startTime.text.toString())
            startMinute = sSeriesActivity.getMinuteByTime(requireView().startTime.text.toString())
            stopHour = sSeriesActivity.getHourByTime(requireView().stopTime.text.toString())
            stopMinute = sSeriesActivity.getMinuteByTime(requireView().stopTime.text.toString())

            // Without a range the device gets the whole day, 00:00 to 23:59
            val config = TGNotDisturbConfig()
            config.isOn = isOn
            config.startHour = if (isHasRange) startHour else 0
            config.startMinute = if (isHasRange) startMinute else 0
            config.stopHour = if (isHasRange) stopHour else 23
            config.stopMinute = if (isHasRange) stopMinute else 59
            // The success toast and pop() run straight after this call, without reading any result
            // from it.
            SSeriesBleService.configNotDisturb(config)
            ToastKit.show(R.string.save_successful)
            pop()
        }
    }

    private fun updateUI() {
        // Order matters here: the start layout below reads allDayLayout.isEnabled, so this line
        // must run first. With the function off, every row below it is disabled and dimmed to 0.5.
        requireView().allDayLayout.isEnabled = requireView().functionToggle.isChecked
        requireView().allDayLayout.alpha = if (requireView().functionToggle.isChecked) 1F else 0.5F
        requireView().allDayToggle.isEnabled = requireView().functionToggle.isChecked
        requireView().startLayout.isEnabled = requireView().allDayLayout.isEnabled && !requireView().allDayToggle.isChecked
        requireView().startLayout.alpha = if (!requireView().allDayLayout.isEnabled || requireView().allDayToggle.isChecked) 0.5F else 1F
        // The stop row copies the start row's state, so these two lines must stay after the start
        // lines.
        requireView().stopLayout.isEnabled = requireView().startLayout.isEnabled
        requireView().stopLayout.alpha = requireView().startLayout.alpha
    }
}
