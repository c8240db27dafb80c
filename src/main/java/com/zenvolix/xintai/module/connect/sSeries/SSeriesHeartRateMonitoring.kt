/*
 * Lets the user edit heart-rate monitoring settings for an S-series device and sends them to it.
 * The settings live in one MMKV store and are read and written through delegated properties.
 * initialize fills the views from that store, bindEvent wires the controls, and updateUI greys out
 * the time rows and rate sliders according to the two switches. Nothing is stored until the save
 * button is pressed. Save copies the view state into the stored properties, builds two SDK config
 * objects from them, passes both to SSeriesBleService and pops the fragment.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.boolean
import com.zenvolix.xintai.mmkv.int
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.setHourOfDay
import com.jstudio.jkit.setMinute
import com.tencent.mmkv.MMKV
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig
import com.talbeto.sdk.bean.TGHeartRateRangeConfig
import java.util.Calendar

class SSeriesHeartRateMonitoring : CommonFragment() {

    /**
     * Resolved lazily on first use and cast to the hosting activity. Its getTime, getHourByTime
     * and getMinuteByTime helpers both write and parse the time text, so the format they produce
     * and the format they read must stay the same.
     */
    internal val deviceSettingsActivity by lazy { supportActivity as SSeriesDeviceSettingsActivity }
    /**
     * Every setting below is stored in this one MMKV instance under its own key. Changing the
     * instance id or a key makes earlier saved values read back as their defaults.
     */
    private val hrMonitoringMMKVData = MMKV.mmkvWithID("heart_rate_monitoring")

    /**
     * True means monitoring is limited to the start–stop window, so it is the inverse of the
     * all-day switch. With the defaults, the window is 09:00 to 23:00 and the interval is 15
     * minutes.
     */
    private var isHasRange by hrMonitoringMMKVData.boolean(key = "has_range", defaultValue = false)
    private var startHour by hrMonitoringMMKVData.int(key = "start_hour", defaultValue = 9)
    private var startMinute by hrMonitoringMMKVData.int(key = "start_minute", defaultValue = 0)
    private var stopHour by hrMonitoringMMKVData.int(key = "stop_hour", 23)
    private var stopMinute by hrMonitoringMMKVData.int(key = "stop_minute", 0)
    private var intervalTime by hrMonitoringMMKVData.int(key = "interval", 15)
    /**
     * Drives both the rate-alert switch and the mode value sent to the device on save.
     */
    private var hrAlert by
        hrMonitoringMMKVData.boolean(key = "alert_on", defaultValue = true)

    private var maxHeartRate by
        hrMonitoringMMKVData.int(key = "max_rate", defaultValue = 100)
    private var minHeartRate by
        hrMonitoringMMKVData.int(key = "min_rate", defaultValue = 60)
    /**
     * Working copies of the slider positions. Only the slider callbacks and initialize change
     * them, and save copies them into maxHeartRate and minHeartRate. Moving a slider and leaving
     * without saving therefore changes nothing in storage.
     */
    private var maxHeartRateSlider = 100
    private var minHeartRateSlider = 60

    /**
     * After this runs, the time and interval text views hold the working state. bindEvent and save
     * parse them back instead of reading the stored time and interval fields.
     */
    override fun initialize() {
        setAppBarTitle(R.string.hr_detection_setting)
        // The switch means "all day", so it is checked when no range is stored.
        requireView().findViewById<SwitchMaterial>(R.id.allDayToggle).isChecked = !isHasRange
        requireView().findViewById<TextView>(R.id.startTime).text =
            deviceSettingsActivity.getTime(startHour, startMinute)
        requireView().findViewById<TextView>(R.id.stopTime).text =
            deviceSettingsActivity.getTime(stopHour, stopMinute)
        requireView().findViewById<SwitchMaterial>(R.id.rangeToggle).isChecked = hrAlert
        requireView().findViewById<TextView>(R.id.interval).text = intervalTime.toString()
        requireView().findViewById<TextView>(R.id.maxRate).text = String.format(R.string.heart_rate_placeholder_dynamic.forString(), maxHeartRate.toString())
        requireView().findViewById<Slider>(R.id.maxRateSlider).value = maxHeartRate.toFloat()
        maxHeartRateSlider = maxHeartRate
        requireView().findViewById<TextView>(R.id.minRate).text = String.format(R.string.heart_rate_placeholder_dynamic.forString(), minHeartRate.toString())
        requireView().findViewById<Slider>(R.id.minRateSlider).value = minHeartRate.toFloat()
        minHeartRateSlider = minHeartRate
        requireView().findViewById<RulerView>(R.id.intervalRulerView)
            .setCurrentValue(intervalTime.toFloat())
        // Runs last so that the enabled state and alpha match the switch values set above.
        updateUI()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        // These are click listeners rather than checked-change listeners. updateUI re-reads each
        // switch's current state from the view.
        requireView().findViewById<SwitchMaterial>(R.id.allDayToggle).setOnClickListener { updateUI() }
        requireView().findViewById<SwitchMaterial>(R.id.rangeToggle).setOnClickListener { updateUI() }
        // Rebuilds start and end Calendars from the displayed text, so the picker opens at the
        // time on screen. The result handling lives in the closure, which gets both calendars,
        // this fragment and the interval in milliseconds, e.g. 15 min gives 15 * 60 * 1000 =
        // 900000.
        requireView().findViewById<LinearLayout>(R.id.startLayout).setOnClickListener {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.setHourOfDay(
                deviceSettingsActivity.getHourByTime(requireView().findViewById<TextView>(R.id.startTime).text.toString())
            )
            startCalendar.setMinute(
                deviceSettingsActivity.getMinuteByTime(requireView().findViewById<TextView>(R.id.startTime).text.toString())
            )
            endCalendar.setHourOfDay(
                deviceSettingsActivity.getHourByTime(requireView().findViewById<TextView>(R.id.stopTime).text.toString())
            )
            endCalendar.setMinute(
                deviceSettingsActivity.getMinuteByTime(requireView().findViewById<TextView>(R.id.stopTime).text.toString())
            )

            val intervalTimeMillisecond = intervalTime * 60 * 1000
            TimePickerDialogFragment.show(
                parentFragmentManager,
                startCalendar,
                SSeriesHeartRateMonitoringBindEventClosure4x1(endCalendar, intervalTimeMillisecond, startCalendar, this)
            )
        }
        // Mirrors the start row, but the picker opens on the end calendar and the two calendars
        // are passed to the closure in the other order.
        requireView().findViewById<LinearLayout>(R.id.stopLayout).setOnClickListener {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.setHourOfDay(
                deviceSettingsActivity.getHourByTime(requireView().findViewById<TextView>(R.id.startTime).text.toString())
            )
            startCalendar.setMinute(
                deviceSettingsActivity.getMinuteByTime(requireView().findViewById<TextView>(R.id.startTime).text.toString())
            )
            endCalendar.setHourOfDay(
                deviceSettingsActivity.getHourByTime(requireView().findViewById<TextView>(R.id.stopTime).text.toString())
            )
            endCalendar.setMinute(
                deviceSettingsActivity.getMinuteByTime(requireView().findViewById<TextView>(R.id.stopTime).text.toString())
            )

            val intervalTimeMillisecond = intervalTime * 60 * 1000
            TimePickerDialogFragment.show(
                parentFragmentManager,
                endCalendar,
                SSeriesHeartRateMonitoringBindEventClosure5x1(startCalendar, intervalTimeMillisecond, endCalendar, this)
            )
        }
        // Only the interval text changes here. intervalTime is stored on save, which parses this
        // text with toInt, and the text is only ever set from an Int.
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener { value ->
            requireView().findViewById<TextView>(R.id.interval).text = value.toInt().toString()
        }
        // Keep the parent from intercepting touches while the ruler is being dragged
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnTouchListener { v, event ->
            if (v == requireView().findViewById<RulerView>(R.id.intervalRulerView) &&
                requireView().findViewById<RulerView>(R.id.intervalRulerView).isEnabled
            )
            // This when is the body of the if above, so the parent's interception is toggled only
            // for an enabled ruler. The two lines after it run for every event.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            v.performClick()
            // Returning false does not consume the event, so the ruler's own touch handling still
            // moves it.
            false
        }
        // Updates the label and the working field from the callback passed to addTouchListener.
        // The stored maxHeartRate is left alone until save.
        requireView().findViewById<Slider>(R.id.maxRateSlider).addTouchListener {
            requireView().findViewById<TextView>(R.id.maxRate).text = String.format(R.string.heart_rate_placeholder_dynamic.forString(), it.value.toInt().toString())
            maxHeartRateSlider = it.value.toInt()
        }
        requireView().findViewById<Slider>(R.id.minRateSlider).addTouchListener {
            requireView().findViewById<TextView>(R.id.minRate).text = String.format(R.string.heart_rate_placeholder_dynamic.forString(), it.value.toInt().toString())
            minHeartRateSlider = it.value.toInt()
        }
        // The order matters: view state goes into the stored properties first, and then both SDK
        // configs are built from those properties. What is sent to the device is therefore always
        // the same as what was just stored.
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            isHasRange = !requireView().findViewById<SwitchMaterial>(R.id.allDayToggle).isChecked
            startHour = deviceSettingsActivity.getHourByTime(requireView().findViewById<TextView>(R.id.startTime).text.toString())
            startMinute = deviceSettingsActivity.getMinuteByTime(requireView().findViewById<TextView>(R.id.startTime).text.toString())
            intervalTime = requireView().findViewById<TextView>(R.id.interval).text.toString().toInt()
            stopHour = deviceSettingsActivity.getHourByTime(requireView().findViewById<TextView>(R.id.stopTime).text.toString())
            stopMinute = deviceSettingsActivity.getMinuteByTime(requireView().findViewById<TextView>(R.id.stopTime).text.toString())
            hrAlert = requireView().findViewById<SwitchMaterial>(R.id.rangeToggle).isChecked
            maxHeartRate = maxHeartRateSlider
            minHeartRate = minHeartRateSlider


            val config = TGHeartRateMonitoringModeConfig()
            config.isHasRange = isHasRange
            config.startHour = startHour
            config.startMinute = startMinute
            config.interval = intervalTime
            config.stopHour = stopHour
            config.stopMinute = stopMinute
            // Maps the alert switch to the device mode: alert on gives 0 and alert off gives 1.
            config.mode = if (!hrAlert) {
                1
            } else {
                0
            }

            // Both enable flags follow the one alert switch. The min and max rates are sent even
            // when the alert is off, e.g. 60 and 100 with the defaults.
            val rangeConfig = TGHeartRateRangeConfig()
            rangeConfig.isEnableMin = hrAlert
            rangeConfig.isEnableMax = hrAlert
            rangeConfig.maxHr = maxHeartRate
            rangeConfig.minHr = minHeartRate

            // The monitoring mode config is sent first and the range config second, before the
            // toast and the pop.
            SSeriesBleService.configHRMonitoringMode(config)
            SSeriesBleService.configHeartRateRange(rangeConfig)
            ToastKit.show(R.string.save_successful)
            pop()
        }
    }

    /**
     * When all day is checked, both time rows are disabled and dimmed to 0.5 alpha. When the alert
     * switch is unchecked, both rate frames and both sliders are disabled, and the frames are
     * dimmed to 0.5.
     */
    private fun updateUI() {
        requireView().findViewById<LinearLayout>(R.id.startLayout).isEnabled = !requireView().findViewById<SwitchMaterial>(R.id.allDayToggle).isChecked
        requireView().findViewById<LinearLayout>(R.id.startLayout).alpha = if (!requireView().findViewById<SwitchMaterial>(R.id.allDayToggle).isChecked) {
            1f
        } else {
            0.5f
        }
        requireView().findViewById<LinearLayout>(R.id.stopLayout).isEnabled = !requireView().findViewById<SwitchMaterial>(R.id.allDayToggle).isChecked
        // Copies the start row's alpha, so the start row must be updated before this line.
        requireView().findViewById<LinearLayout>(R.id.stopLayout).alpha = requireView().findViewById<LinearLayout>(R.id.startLayout).alpha
        requireView().findViewById<FrameLayout>(R.id.maxRateLayout).isEnabled = requireView().findViewById<SwitchMaterial>(R.id.rangeToggle).isChecked
        requireView().findViewById<FrameLayout>(R.id.maxRateLayout).alpha = if (!requireView().findViewById<SwitchMaterial>(R.id.rangeToggle).isChecked) {
            0.5f
        } else {
            1f
        }
        requireView().findViewById<Slider>(R.id.maxRateSlider).isEnabled = requireView().findViewById<SwitchMaterial>(R.id.rangeToggle).isChecked
        requireView().findViewById<FrameLayout>(R.id.minRateLayout).isEnabled = requireView().findViewById<SwitchMaterial>(R.id.rangeToggle).isChecked
        // Copies the max frame's alpha, so it depends on the max frame being set first.
        requireView().findViewById<FrameLayout>(R.id.minRateLayout).alpha = requireView().findViewById<FrameLayout>(R.id.maxRateLayout).alpha
        requireView().findViewById<Slider>(R.id.minRateSlider).isEnabled = requireView().findViewById<SwitchMaterial>(R.id.rangeToggle).isChecked
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_s_series_heart_rate_monitoring
    }

    /**
     * Wraps the lambda in the closure class that is registered as the Material slider's touch
     * listener. The parameter name says it runs when tracking stops.
     */
    private fun Slider.addTouchListener(onStopTracking: (slider: Slider) -> Unit) {
        addOnSliderTouchListener(SSeriesHeartRateMonitoringAddTouchListenerClosure(onStopTracking))
    }
}
