/*
 * Edits the device's sedentary reminder settings: an active time window, an optional noon window
 * and a reminder interval in minutes. Saved values are loaded from an MMKV store into the views.
 * Time-picker dialogs and a ruler then change only the on-screen text. The save handler copies the
 * views back into the store, builds a TGSedentaryConfig from them and hands it to
 * SSeriesBleService. Until save runs, the views are the only working copy, so leaving without
 * saving discards edits.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.view.MotionEvent
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.boolean_
import com.zenvolix.xintai.mmkv.int_
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.tencent.mmkv.MMKV
import com.talbeto.sdk.bean.TGSedentaryConfig
import kotlinx.android.synthetic.main.fragment_s_series_long_seat.*
import java.util.Calendar

class SSeriesLongSeatSettingFragment : CommonFragment() {

    /**
     * Every delegated property below reads and writes through this store, so values outlive the
     * fragment and are shared by any instance opened with the same ID.
     */
    private val longSeatDataMMKV: MMKV = MMKV.mmkvWithID("long_seat_data")

    /**
     * The cast is deferred until first use and requires the fragment to be hosted by
     * SSeriesDeviceSettingsActivity; its getTime and getHourByTime/getMinuteByTime helpers format
     * and parse every time label.
     */
    internal val settingsActivity by lazy { supportActivity as SSeriesDeviceSettingsActivity }

    /**
     * Assigned only in the save handler, so flipping the switch alone never changes the stored
     * value.
     */
    private var functionOnOff by longSeatDataMMKV.boolean_("function_onOff", false)
    private var startHour by longSeatDataMMKV.int_("start_hour", 9)
    private var startMinute by longSeatDataMMKV.int_("start_minute", 0)
    private var endHour by longSeatDataMMKV.int_("end_hour", 23)
    private var endMinute by longSeatDataMMKV.int_("end_minute", 0)
    private var noonTimeOnOff by longSeatDataMMKV.boolean_("noon_onOff", false)
    private var noonStartHour by longSeatDataMMKV.int_("noon_start_hour", 13)
    private var noonStartMinute by longSeatDataMMKV.int_("noon_start_minute", 0)
    private var noonStopHour by longSeatDataMMKV.int_("noon_stop_hour", 14)
    private var noonStopMinute by longSeatDataMMKV.int_("noon_stop_minute", 0)
    /**
     * Minutes, as the pickers convert it with interval * 60 * 1000 (50 gives 3,000,000 ms).
     */
    private var interval by longSeatDataMMKV.int_("interval", 50)

    // minutes between the reminder start and end time
    internal var distance : Long = 0

    override fun setViewLayout(): Int {
        return R.layout.fragment_s_series_long_seat
    }

    override fun initialize() {
        setAppBarTitle(R.string.long_seat_setting)

        functionToggle.isChecked = functionOnOff
        noonTimeToggle.isChecked = noonTimeOnOff
        startTime.text = settingsActivity.getTime(startHour, startMinute)
        endTime.text = settingsActivity.getTime(endHour, endMinute)
        noonStartTime.text = settingsActivity.getTime(noonStartHour, noonStartMinute)
        noonEndTime.text = settingsActivity.getTime(noonStopHour, noonStopMinute)
        minute.text = "$interval"
        intervalRulerView.setCurrentValue(interval.toFloat())

        // Built from the stored times, not the labels: 9:00 to 23:00 gives 1380 - 540 = 840. If
        // the end is earlier than the start, the result is negative and the ruler listener rejects
        // every value.
        distance = ((endHour * 60) + endMinute - ((startHour * 60) + startMinute)).toLong()

        // Must follow the toggle restores above, since enabled state and alpha are derived from
        // the toggles' checked state.
        updateUI()
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Only refreshes enabled state; the stored flags change on save.
        functionToggle.setOnClickListener {
            updateUI()
        }
        noonTimeToggle.setOnClickListener {
            updateUI()
        }
        // Both calendars are parsed from the current labels rather than the stored fields, so an
        // unsaved earlier pick is the basis for this one.
        startLayout.setOnClickListener {

            val calendarStart = Calendar.getInstance()
            val calendarEnd = Calendar.getInstance()

            TimeKit.setHourOfDay(calendarStart, settingsActivity.getHourByTime(startTime.text.toString()))
            TimeKit.setMinute(calendarStart, settingsActivity.getMinuteByTime(startTime.text.toString()))

            TimeKit.setHourOfDay(calendarEnd, settingsActivity.getHourByTime(endTime.text.toString()))
            TimeKit.setMinute(calendarEnd, settingsActivity.getMinuteByTime(endTime.text.toString()))

            // An Int of milliseconds, passed along with both calendars to the dialog callback.
            val intervalTime = interval * 60 * 1000

            TimePickerDialogFragment.show(parentFragmentManager, calendarStart,
                SSeriesLongSeatSettingFragmentBindEventClosure4x1(intervalTime, calendarEnd, this@SSeriesLongSeatSettingFragment, calendarStart))
        }

        // Same inputs as the start picker, but the dialog opens on the end time and the callback
        // gets the calendars in its own order.
        endLayout.setOnClickListener {

            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()

            TimeKit.setHourOfDay(startCalendar, settingsActivity.getHourByTime(startTime.text.toString()))
            TimeKit.setMinute(startCalendar, settingsActivity.getMinuteByTime(startTime.text.toString()))

            TimeKit.setHourOfDay(endCalendar, settingsActivity.getHourByTime(endTime.text.toString()))
            TimeKit.setMinute(endCalendar, settingsActivity.getMinuteByTime(endTime.text.toString()))

            val intervalTime = interval * 60 * 1000

            TimePickerDialogFragment.show(parentFragmentManager, endCalendar,
                SSeriesLongSeatSettingFragmentBindEventClosure5x1(startCalendar, intervalTime,
                    this@SSeriesLongSeatSettingFragment, endCalendar))
        }

        // Noon pickers pass no interval, only the two noon calendars.
        noonStartLayout.setOnClickListener {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()

            TimeKit.setHourOfDay(startCalendar, settingsActivity.getHourByTime(noonStartTime.text.toString()))
            TimeKit.setMinute(startCalendar, settingsActivity.getMinuteByTime(noonStartTime.text.toString()))

            TimeKit.setHourOfDay(endCalendar, settingsActivity.getHourByTime(noonEndTime.text.toString()))
            TimeKit.setMinute(endCalendar, settingsActivity.getMinuteByTime(noonEndTime.text.toString()))

            TimePickerDialogFragment.show(parentFragmentManager, startCalendar,
                SSeriesLongSeatSettingFragmentBindEventClosure6x1(endCalendar, this@SSeriesLongSeatSettingFragment, startCalendar))
        }

        noonEndLayout.setOnClickListener {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()

            TimeKit.setHourOfDay(startCalendar, settingsActivity.getHourByTime(noonStartTime.text.toString()))
            TimeKit.setMinute(startCalendar, settingsActivity.getMinuteByTime(noonStartTime.text.toString()))

            TimeKit.setHourOfDay(endCalendar, settingsActivity.getHourByTime(noonEndTime.text.toString()))
            TimeKit.setMinute(endCalendar, settingsActivity.getMinuteByTime(noonEndTime.text.toString()))

            TimePickerDialogFragment.show(parentFragmentManager, endCalendar,
                SSeriesLongSeatSettingFragmentBindEventClosure7x1(startCalendar, this@SSeriesLongSeatSettingFragment, endCalendar))
        }

        // The value is truncated to whole minutes before the comparison. With distance 840, a
        // value of 900 shows the toast and leaves the label unchanged, so save still uses the last
        // accepted value. The ruler's own position is not reset here.
        intervalRulerView.setOnValueChangedListener { value ->
            if (value.toLong() > distance) {
                ToastKit.show(R.string.interval_too_long)
            } else {
                minute.text = "${value.toInt()}"
            }
        }

        // While a drag is in progress, the parent is told not to intercept, so an enclosing
        // scrolling view does not take the gesture. The ruler is not checked for being enabled
        // until after the view comparison.
        intervalRulerView.setOnTouchListener { v: View, event: MotionEvent ->
            if (v == intervalRulerView) {
                if (intervalRulerView.isEnabled) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
                        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                        else -> {}
                    }
                }
            }
            // Called for every event, not just on release. Returning false lets the ruler still
            // process the touch itself.
            v.performClick()
            false
        }

        // Persists every field from the views, then sends the same values to the device, shows a
        // toast and pops this fragment.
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
            // The label only ever holds integer text written by initialize or the ruler listener,
            // so parsing it recovers the last accepted interval.
            interval = minute.text.toString().toInt()

            // Every field is copied from the properties just written, so the device receives
            // exactly what was stored.
            val config = TGSedentaryConfig()
            config.startHour = startHour
            config.startMinute = startMinute
            config.stopHour = endHour
            config.stopMinute = endMinute
            config.noontimeStartHour = noonStartHour
            config.noontimeStartMinute = noonStartMinute
            config.noontimeStopHour = noonStopHour
            config.noontimeStopMinute = noonStopMinute
            config.interval = interval
            config.isNoontimeOnOff = noonTimeOnOff

            SSeriesBleService.configLongSeat(config)

            ToastKit.show(R.string.save_successful)

            pop()
        }
    }

    /**
     * The main switch gates the window, interval and noon switch. The noon pickers need both
     * switches on. Disabled views are drawn at half opacity.
     */
    private fun updateUI() {
        noonTimeLayout.isEnabled = functionToggle.isChecked
        noonTimeToggle.isEnabled = functionToggle.isChecked
        noonTimeLayout.alpha = if (functionToggle.isChecked) 1f else 0.5f

        startLayout.isEnabled = functionToggle.isChecked
        startLayout.alpha = if (functionToggle.isChecked) 1f else 0.5f

        // Copied from startLayout so these views always match the main switch.
        endLayout.isEnabled = startLayout.isEnabled
        endLayout.alpha = startLayout.alpha
        minute.alpha = startLayout.alpha
        intervalRulerView.isEnabled = startLayout.isEnabled
        intervalRulerView.alpha = startLayout.alpha

        // Evaluated after noonTimeToggle's enabled state is set, but uses only the checked states
        // of both toggles.
        noonStartLayout.isEnabled = functionToggle.isChecked && noonTimeToggle.isChecked
        noonStartLayout.alpha = if (functionToggle.isChecked && noonTimeToggle.isChecked) 1f else 0.5f
        noonEndLayout.isEnabled = noonStartLayout.isEnabled
        noonEndLayout.alpha = noonStartLayout.alpha
    }

}
