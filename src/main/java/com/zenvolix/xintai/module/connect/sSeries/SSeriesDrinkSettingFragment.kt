/*
 * Edits and saves a drinking-reminder schedule for an S-series device: a main time window, an
 * optional noon window and a reminder interval in minutes. The stored values are loaded from an
 * MMKV store into the views in initialize, and bindEvent wires the time pickers, the interval
 * ruler and the save button. The text views act as the working copy while the page is open. Saving
 * reads them back, persists them, builds a TGRemindDrinking and hands it to SSeriesBleService.
 * updateUI keeps each control's enabled state and alpha in step with the two toggles.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.view.MotionEvent
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.boolean_
import com.zenvolix.xintai.mmkv.int_
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.hourOfDay
import com.jstudio.jkit.minute
import com.tencent.mmkv.MMKV
import com.talbeto.sdk.bean.TGRemindDrinking
import kotlinx.android.synthetic.main.fragment_s_series_long_seat.*
import java.util.Calendar

@Deprecated("invalid setting")
class SSeriesDrinkSettingFragment : CommonFragment() {

    /**
     * The cast runs on first access, so the fragment must be hosted by
     * SSeriesDeviceSettingsActivity. That activity also converts between hour and minute values
     * and the displayed time text in both directions.
     */
    val settingsActivity: SSeriesDeviceSettingsActivity by lazy { this.supportActivity as SSeriesDeviceSettingsActivity }
    /**
     * Length of the main window in minutes, set in initialize from the stored start and end. For
     * example, 9:00 to 23:00 gives 23*60+0 - (9*60+0) = 1380 - 540 = 840. The interval ruler
     * listener rejects values above it.
     */
    var distance = 0L

    private val drinkRemindDataMMKV = MMKV.mmkvWithID("drink_remind_data")    // 喝水提醒数据MMKV


    /**
     * Each of these properties is backed by drinkRemindDataMMKV under the quoted key, with the
     * second argument as its default. Reads and assignments go through that store, not through
     * fields of the fragment.
     */
    private var functionOnOff by drinkRemindDataMMKV.boolean_("function_onOff", false)
    private var startHour by drinkRemindDataMMKV.int_("start_hour", 9)
    private var startMinute by drinkRemindDataMMKV.int_("start_minute", 0)
    private var endHour by drinkRemindDataMMKV.int_("end_hour", 23)
    private var endMinute by drinkRemindDataMMKV.int_("end_minute", 0)
    private var noonTimeOnOff by drinkRemindDataMMKV.boolean_("noon_onOff", false)
    private var noonStartHour by drinkRemindDataMMKV.int_("noon_start_hour", 13)
    private var noonStartMinute by drinkRemindDataMMKV.int_("noon_start_minute", 0)
    private var noonStopHour by drinkRemindDataMMKV.int_("noon_stop_hour", 14)
    private var noonStopMinute by drinkRemindDataMMKV.int_("noon_stop_minute", 0)
    private var interval by drinkRemindDataMMKV.int_("interval", 50)


    /**
     * Stored values go into the views before updateUI runs, because updateUI reads the toggles'
     * checked state and not the stored flags.
     */
    override fun initialize() {
        setAppBarTitle(R.string.drink_remind)
        functionToggle.isChecked = functionOnOff
        noonTimeToggle.isChecked = noonTimeOnOff
        startTime.text = settingsActivity.getTime(startHour, startMinute)
        endTime.text = settingsActivity.getTime(endHour, endMinute)
        noonStartTime.text = settingsActivity.getTime(noonStartHour, noonStartMinute)
        noonEndTime.text = settingsActivity.getTime(noonStopHour, noonStopMinute)
        // The minute label and the ruler both start from the stored interval, which defaults to
        // 50.
        minute.text = interval.toString()
        intervalRulerView.setCurrentValue(interval.toFloat())
        distance = endHour * 60 + endMinute - (startHour * 60 + startMinute).toLong()
        updateUI()
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }

        functionToggle.setOnClickListener { updateUI() }

        noonTimeToggle.setOnClickListener { updateUI() }

        // Both calendars are rebuilt from the displayed text, so the picker sees edits made since
        // the page opened and not only the saved values.
        startLayout.setOnClickListener {
            // 设置开始时间
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.hourOfDay = settingsActivity.getHourByTime(startTime.text.toString())
            startDate.minute = settingsActivity.getMinuteByTime(startTime.text.toString())
            endDate.hourOfDay = settingsActivity.getHourByTime(endTime.text.toString())
            endDate.minute = settingsActivity.getMinuteByTime(endTime.text.toString())
            // Interval converted to milliseconds, e.g. 50 * 60 * 1000 = 3,000,000. The callback
            // receives it together with the end time, the fragment and the start calendar.
            val stickDuration = interval * 60 * 1000
            TimePickerDialogFragment.show(
                parentFragmentManager, startDate,
                SSeriesDrinkSettingFragmentBindEventClosure4x1(stickDuration, endDate, this, startDate)
            )
        }

        endLayout.setOnClickListener {
            // 设置结束时间
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.hourOfDay = settingsActivity.getHourByTime(startTime.text.toString())
            startDate.minute = settingsActivity.getMinuteByTime(startTime.text.toString())
            endDate.hourOfDay = settingsActivity.getHourByTime(endTime.text.toString())
            endDate.minute = settingsActivity.getMinuteByTime(endTime.text.toString())
            val stickDuration = interval * 60 * 1000
            TimePickerDialogFragment.show(
                parentFragmentManager, endDate,
                SSeriesDrinkSettingFragmentBindEventClosure5x1(startDate, stickDuration, this, endDate)
            )
        }

        // The noon pickers follow the same pattern but pass no interval duration to their
        // callbacks.
        noonStartLayout.setOnClickListener {
            // 设置中午开始时间
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.hourOfDay = settingsActivity.getHourByTime(noonStartTime.text.toString())
            startDate.minute = settingsActivity.getMinuteByTime(noonStartTime.text.toString())
            endDate.hourOfDay = settingsActivity.getHourByTime(noonEndTime.text.toString())
            endDate.minute = settingsActivity.getMinuteByTime(noonEndTime.text.toString())
            TimePickerDialogFragment.show(
                parentFragmentManager, startDate,
                SSeriesDrinkSettingFragmentBindEventClosure6x1(endDate, this, startDate)
            )
        }

        noonEndLayout.setOnClickListener {
            // 设置中午结束时间
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.hourOfDay = settingsActivity.getHourByTime(noonStartTime.text.toString())
            startDate.minute = settingsActivity.getMinuteByTime(noonStartTime.text.toString())
            endDate.hourOfDay = settingsActivity.getHourByTime(noonEndTime.text.toString())
            endDate.minute = settingsActivity.getMinuteByTime(noonEndTime.text.toString())
            TimePickerDialogFragment.show(
                parentFragmentManager, endDate,
                SSeriesDrinkSettingFragmentBindEventClosure7x1(startDate, this, endDate)
            )
        }

        // The float value is truncated before the comparison. With a distance of 840, a value of
        // 900.5 becomes 900 and is rejected with a toast. In that case the minute label keeps its
        // previous value, so only accepted values reach the save handler.
        intervalRulerView.setOnValueChangedListener { value: Float ->
            val ds = value.toLong()
            if (ds > distance) {
                ToastKit.show(R.string.interval_too_long)
                return@setOnValueChangedListener
            }
            minute.text = value.toInt().toString()
        }

        // Setting disallow-intercept on ACTION_DOWN keeps the parent from taking over a drag on
        // the ruler, and clearing it on ACTION_UP hands control back. This only happens while the
        // ruler is enabled.
        intervalRulerView.setOnTouchListener { view, event ->
            if (view == intervalRulerView && intervalRulerView.isEnabled) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> view.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                    else -> {}
                }
            }
            view.performClick()
            // Returning false lets the ruler's own touch handling still run after this listener.
            false
        }

        // Values are read from the displayed text and the checked toggles and assigned to the
        // MMKV-backed properties first. The TGRemindDrinking built below is then filled from those
        // same properties, so the device payload matches what was stored.
        saveSetting.setOnClickListener {
            functionOnOff = functionToggle.isChecked
            startHour = settingsActivity.getHourByTime(startTime.text.toString())
            startMinute = settingsActivity.getMinuteByTime(startTime.text.toString())
            endHour = settingsActivity.getHourByTime(endTime.text.toString())
            endMinute = settingsActivity.getMinuteByTime(endTime.text.toString())
            noonTimeOnOff = noonTimeToggle.isChecked
            noonStartHour = settingsActivity.getHourByTime(noonStartTime.text.toString())
            noonStartMinute = settingsActivity.getMinuteByTime(noonStartTime.text.toString())
            noonStopHour = settingsActivity.getHourByTime(noonEndTime.text.toString())
            noonStopMinute = settingsActivity.getMinuteByTime(noonEndTime.text.toString())
            // The minute label holds the last interval the ruler listener accepted, or the stored
            // value if the ruler was never moved.
            interval = minute.text.toString().toInt()
            val tgRemindDrinking = TGRemindDrinking()
            tgRemindDrinking.isOnOff = functionOnOff
            tgRemindDrinking.startHour = startHour
            tgRemindDrinking.startMinute = startMinute
            tgRemindDrinking.stopHour = endHour
            tgRemindDrinking.stopMinute = endMinute
            tgRemindDrinking.isNoontimeOnOff = noonTimeOnOff
            tgRemindDrinking.noontimeStartHour = noonStartHour
            tgRemindDrinking.noontimeStartMinute = noonStartMinute
            tgRemindDrinking.noontimeStopHour = noonStopHour
            tgRemindDrinking.noontimeStopMinute = noonStopMinute
            tgRemindDrinking.interval = interval
            // The toast and pop run straight after this call in the same click handler.
            SSeriesBleService.configDrinkRemind(tgRemindDrinking)
            ToastKit.show(R.string.save_successful)

            pop()
        }
    }

    /**
     * Enabled state and alpha derive only from the two toggles. The main window and the ruler
     * follow functionToggle. The noon controls need both toggles on.
     */
    private fun updateUI() {
        startLayout.isEnabled = functionToggle.isChecked
        endLayout.isEnabled = startLayout.isEnabled
        noonTimeToggle.isEnabled = functionToggle.isChecked
        // For example, with the function on and noon off, the noon start and end rows are disabled
        // here and dimmed to 0.5 further down.
        noonStartLayout.isEnabled = functionToggle.isChecked && noonTimeToggle.isChecked
        noonEndLayout.isEnabled = noonStartLayout.isEnabled
        intervalRulerView.isEnabled = startLayout.isEnabled

        noonTimeLayout.isEnabled = functionToggle.isChecked
        startLayout.alpha = if (functionToggle.isChecked) 1.0f else 0.5f
        endLayout.alpha = startLayout.alpha
        intervalRulerView.alpha = startLayout.alpha
        minute.alpha = startLayout.alpha
        noonTimeLayout.alpha = if (functionToggle.isChecked) 1.0f else 0.5f
        // Full opacity only when both toggles are checked, which matches the enabled rule for the
        // noon rows above.
        noonStartLayout.alpha = if (!functionToggle.isChecked || !noonTimeToggle.isChecked) 0.5f else 1.0f
        noonEndLayout.alpha = noonStartLayout.alpha
    }

    /**
     * The view IDs used throughout come from this layout through the matching synthetic import.
     */
    override fun setViewLayout() = R.layout.fragment_s_series_long_seat
}
