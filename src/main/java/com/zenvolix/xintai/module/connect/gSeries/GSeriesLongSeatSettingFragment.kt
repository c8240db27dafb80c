/*
 * Lets the user edit the long-sitting reminder window and interval, then sends them to the device
 * through GSeriesBleService. The screen starts empty: it fills in only when liveLongSeatSetting
 * emits, and that value is copied into longSeatData. The start picker, end picker and ruler change
 * only that copy, and each change is redrawn through showConfig. Nothing goes to the device until
 * Save is tapped, which sends one LongSeatSetting and closes the screen.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.getHourOfDay
import com.jstudio.jkit.getMinute
import com.jstudio.jkit.setHourOfDay
import com.jstudio.jkit.setMinute
import com.evmero.protocol.model.datas.LongSeatData
import com.evmero.protocol.model.settings.LongSeatSetting
import java.util.Calendar

class GSeriesLongSeatSettingFragment : CommonFragment() {

    /**
     * Stays null until the first live setting arrives, and every handler checks it with ?.run, so
     * taps before then do nothing.
     */
    private var longSeatData: LongSeatData? = null

    override fun setViewLayout(): Int = R.layout.fragment_g_series_long_seat

    override fun initialize() {
        setAppBarTitle(R.string.long_seat_setting)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<LinearLayout>(R.id.startLayout).setOnClickListener {
            val calendarNow = Calendar.getInstance()
            val calendarTarget = Calendar.getInstance()
            // Both calendars are today's date with the stored hours and minutes, so start and end
            // are compared as times on one day.
            longSeatData?.run {
                calendarNow.setHourOfDay(startHour)
                calendarNow.setMinute(startMinute)

                calendarTarget.setHourOfDay(endHour)
                calendarTarget.setMinute(endMinute)

                // The threshold is in minutes, so 60 gives 3,600,000 ms.
                val thresholdLong = threshold * 60 * 1000L
                TimePickerDialogFragment.show(parentFragmentManager, calendarNow) {
                    // The new start plus the interval must not pass the end. With an end of 18:00
                    // and a 60-minute threshold, picking 17:30 gives 18:30 and is rejected, while
                    // 17:00 is accepted.
                    if (it.time + thresholdLong > calendarTarget.timeInMillis) {
                        ToastKit.show(R.string.start_or_end_time_not_correct)
                    } else {
                        calendarNow.timeInMillis = it.time
                        startHour = calendarNow.getHourOfDay()
                        startMinute = calendarNow.getMinute()
                        showConfig(this)
                    }
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.endLayout).setOnClickListener {
            val calendarNow = Calendar.getInstance()
            val calendarTarget = Calendar.getInstance()
            longSeatData?.run {
                calendarNow.setHourOfDay(startHour)
                calendarNow.setMinute(startMinute)

                calendarTarget.setHourOfDay(endHour)
                calendarTarget.setMinute(endMinute)

                val thresholdLong = threshold * 60 * 1000L
                TimePickerDialogFragment.show(parentFragmentManager, calendarNow) {
                    // The mirror check for the end: with a start of 09:00 and a 30-minute
                    // threshold, an end earlier than 09:30 is rejected.
                    if (calendarNow.timeInMillis + thresholdLong > it.time) {
                        ToastKit.show(R.string.start_or_end_time_not_correct)
                    } else {
                        calendarTarget.timeInMillis = it.time
                        endHour = calendarTarget.getHourOfDay()
                        endMinute = calendarTarget.getMinute()
                        showConfig(this)
                    }
                }
            }
        }

        // Changes only the local copy and its label, so the new interval is sent only on Save.
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener {
            longSeatData?.run {
                val i = it.toInt()
                threshold = i
                requireView().findViewById<TextView>(R.id.minute).text = "${i}"
            }
        }

        GSeriesBleService.liveLongSeatSetting.observe(this) { settingData ->
            // Edit a copy so the live value from the device stays untouched
            longSeatData = LongSeatData().apply {
                isOpen = settingData.isOpen
                startHour = settingData.startHour
                startMinute = settingData.startMinute
                endHour = settingData.endHour
                endMinute = settingData.endMinute
                threshold = settingData.threshold
                status = settingData.status
            }
            // The range is widened to hold the device's value. A threshold of 15 gives 15 to 240,
            // and 300 gives 30 to 300, so setValue is never given a value outside its range.
            val min = minOf(30f, longSeatData!!.threshold.toFloat())
            val max = maxOf(240f, longSeatData!!.threshold.toFloat())
            requireView().findViewById<RulerView>(R.id.intervalRulerView).setValue(min, max, longSeatData!!.threshold.toFloat(), 1f, 10)
            showConfig(longSeatData!!)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            longSeatData?.run {
                LogKit.d(this@GSeriesLongSeatSettingFragment.javaClass.simpleName, toString())
                // The LongSeatSetting arguments must stay in this order: start hour, start minute,
                // end hour, end minute, threshold, isOpen.
                GSeriesBleService.configLongSeat(
                    LongSeatSetting(
                        startHour,
                        startMinute,
                        endHour,
                        endMinute,
                        threshold,
                        isOpen,
                    )
                )
                // The toast and pop follow the configLongSeat call directly and do not wait for a
                // reply from the device.
                ToastKit.show(R.string.save_successful)
                pop()
            }
        }
    }

    /**
     * Pads each hour and minute to two digits, so 9 and 5 show as "09:05".
     */
    fun showConfig(data: LongSeatData) {
        val startHour = data.startHour
        val startMinute = data.startMinute
        val endHour = data.endHour
        val endMinute = data.endMinute
        val threshold = data.threshold

        requireView().findViewById<TextView>(R.id.startTime).text = "${if (startHour < 10) "0$startHour" else startHour}:${if (startMinute < 10) "0$startMinute" else startMinute}"

        requireView().findViewById<TextView>(R.id.endTime).text = "${if (endHour < 10) "0$endHour" else endHour}:${if (endMinute < 10) "0$endMinute" else endMinute}"

        requireView().findViewById<TextView>(R.id.minute).text = threshold.toString()
    }
}
