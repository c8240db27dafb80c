/*
 * Edits the sedentary (long-sitting) reminder of an A-series device and saves it. The fields start
 * from DeviceConfigMMKV.aSettings and are changed in memory by the pickers, ruler, switch and day
 * controls that bindEvent wires up. On save the fields go to ASeriesBleService.settingLongsite
 * inside runTask. They are written back to DeviceConfigMMKV only if that call reports success. The
 * time checks read the displayed "HH:mm" text, not the fields, so each picker updates its TextView
 * before validating.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.toBinaryIntList
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit

class ASeriesLongSeatSettingFragment : CommonFragment() {
    internal var sTime1 = DeviceConfigMMKV.aSettings.sedentaryAlarmStartTime1
    internal var eTime1 = DeviceConfigMMKV.aSettings.sedentaryAlarmEndTime1
    internal var sTime2 = DeviceConfigMMKV.aSettings.sedentaryAlarmStartTime2
    internal var eTime2 = DeviceConfigMMKV.aSettings.sedentaryAlarmEndTime2
    internal var intervalTime = DeviceConfigMMKV.aSettings.sedentaryAlarmIntervalTime
    /**
     * Weekday bitmask: bit n belongs to the n-th child of checkBoxLayout, and 127 (all seven bits)
     * means every day. The on/off flag is kept separately in switch_ and never stored in this
     * value.
     */
    internal var repeat = DeviceConfigMMKV.aSettings.sedentaryRepeat
    internal var switch_ = DeviceConfigMMKV.aSettings.sedentarySwitch
    internal var tempText: CharSequence = ""

    override fun initialize() {
        setAppBarTitle(R.string.long_seat_setting)
        //回显
        requireView().findViewById<TextView>(R.id.startTime1).text = formatTime(sTime1)
        requireView().findViewById<TextView>(R.id.endTime1).text = formatTime(eTime1)
        requireView().findViewById<TextView>(R.id.startTime2).text = formatTime(sTime2)
        requireView().findViewById<TextView>(R.id.endTime2).text = formatTime(eTime2)
        requireView().findViewById<TextView>(R.id.minute).text = intervalTime.toString()
        requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked = switch_
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setValue(30f, 240f, intervalTime.toFloat(), 1f, 10)
        requireView().findViewById<RulerView>(R.id.intervalRulerView).alwaysGetGesture()
        // A stored value of 127 or more shows only the everyDay radio and leaves the checkboxes
        // unchecked.
        when {
            //0111 1111
            repeat >= 127 -> {
                requireView().findViewById<RadioButton>(R.id.everyDay).isChecked = true
            }
            else -> {
                // Leading zeros are added until the list has at least seven entries, so indexes
                // 0..6 exist for the loop below.
                val repeatList = repeat.toBinaryIntList()
                while (repeatList.size < 7) {
                    repeatList.add(0, 0)
                }
                // The list is read against the child order: childCount - 1 - i pairs the list's
                // last entry with child 0. This matches the click handler, where child index n
                // toggles 1 shl n.
                for (i in 0 until requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).childCount) {
                    (requireView().findViewById<LinearLayout>(R.id.checkBoxLayout)
                        .getChildAt(requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).childCount - 1 - i) as CheckBox)
                        .isChecked = repeatList[i] == 1
                }
            }
        }
    }

    override fun setViewLayout() = R.layout.fragment_a_series_long_seat

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<SwitchMaterial>(R.id.switchToggle).setOnCheckedChangeListener { _, isChecked ->
            switch_ = isChecked
        }
        requireView().findViewById<LinearLayout>(R.id.startLayout1).setOnClickListener {
            // The picked time is shown before it is checked, because timeRange1Check reads the
            // TextViews. The old text is kept in tempText so it can be put back if the check
            // fails. sTime1 changes only after the check passes.
            TimePickerDialogFragment.show(parentFragmentManager) {
                tempText = requireView().findViewById<TextView>(R.id.startTime1).text
                requireView().findViewById<TextView>(R.id.startTime1).text = TimeKit.toPatternString(it.time, "HH:mm")
                if (timeRange1Check().not()) {
                    requireView().findViewById<TextView>(R.id.startTime1).text = tempText
                    return@show
                }
                sTime1 = requireView().findViewById<TextView>(R.id.startTime1).getTimeArray()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.endLayout1).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager) {
                ASeriesLongSeatSettingFragmentBindEventClosure4x1(this@ASeriesLongSeatSettingFragment)(it)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.startLayout2).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager) {
                ASeriesLongSeatSettingFragmentBindEventClosure5x1(this@ASeriesLongSeatSettingFragment)(it)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.endLayout2).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager) {
                ASeriesLongSeatSettingFragmentBindEventClosure6x1(this@ASeriesLongSeatSettingFragment)(it)
            }
        }

        // The ruler was set up in initialize with a range of 30 to 240 and a step of 1. Its value
        // is cut to a whole number for both the label and intervalTime.
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener { value ->
            val time = value.toInt()
            requireView().findViewById<TextView>(R.id.minute).text = time.toString()
            intervalTime = time
        }

        /**
         * 点击everyDay，取消所有选中状态
         */
        requireView().findViewById<RadioButton>(R.id.everyDay).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked.not()) return@setOnCheckedChangeListener

            repeat = 127
            requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).forEach {
                (it as CheckBox).isChecked = false
            }
        }

        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).forEachIndexed { index: Int, view: View ->
            (view as CheckBox).setOnClickListener {
                // When the radio was on, the mask resets to 0 so the click starts a single-day
                // selection. For example, clicking child 3 gives 0 + 8 = 8, and the radio then
                // turns off.
                if (requireView().findViewById<RadioButton>(R.id.everyDay).isChecked) {
                    // 0111 1111 -> 0000 0000
                    repeat = 0
                }
                if (view.isChecked) {
                    // 0 + 1 = 1 -> 0 ... 000 001
                    // 0 + 2 = 2 -> 0 ... 000 010
                    // 0 + 4 = 4 -> 0 ... 000 100
                    // 0 + 8 = 8 -> 0 ... 001 000
                    repeat += 1.shl(index)
                } else {
                    // 相当于是减去该位置的1 ,同时保持其他位置不变
                    repeat += (-1).shl(index)
                }
                //避免一开始就全开状态，每日状态无法触发的问题
                requireView().findViewById<RadioButton>(R.id.everyDay).isChecked = repeat == 0
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Only the overlap between the two periods is checked here. Each period's
            // start-before-end check runs when its times are picked.
            if (timeRangeOverLappingCheck().not()) return@setOnClickListener
            runTask({
                val isSuccess = ASeriesBleService.settingLongsite(sTime1[0],
                    sTime1[1],
                    eTime1[0],
                    eTime1[1],
                    sTime2[0],
                    sTime2[1],
                    eTime2[0],
                    eTime2[1],
                    intervalTime,
                    if (switch_) repeat + 128 else repeat)

                if (isSuccess) {
                    // Storage is updated only after the device accepts the setting, so a failed
                    // write leaves the saved values unchanged.
                    DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                        sedentaryAlarmStartTime1 = sTime1
                        sedentaryAlarmEndTime1 = eTime1
                        sedentaryAlarmStartTime2 = sTime2
                        sedentaryAlarmEndTime2 = eTime2
                        sedentaryAlarmIntervalTime = intervalTime
                        sedentaryRepeat = repeat
                        sedentarySwitch = switch_
                    }
                    ToastKit.show(R.string.commit_succeeded)
                    pop()
                } else {
                    ToastKit.show(R.string.set_sedentary_error)
                }
            })
        }
    }

    /**
     * The comparison is strict, so equal start and end times are rejected. Times compare as
     * minutes of the day, so a period cannot cross midnight.
     */
    internal fun timeRange1Check(): Boolean {
        return if (requireView().findViewById<TextView>(R.id.startTime1).getTimeInt() < requireView().findViewById<TextView>(
                R.id.endTime1).getTimeInt()) {
            true
        } else {
            ToastKit.show(R.string.start_or_end_time_error)
            false
        }
    }

    internal fun timeRange2Check(): Boolean {
        return if (requireView().findViewById<TextView>(R.id.startTime2).getTimeInt() < requireView().findViewById<TextView>(
                R.id.endTime2).getTimeInt()) {
            true
        } else {
            ToastKit.show(R.string.start_or_end_time_error)
            false
        }
    }

    /**
     * The periods count as separate when one ends strictly before the other starts. For example,
     * 08:00–12:00 and 13:00–18:00 pass because 720 < 780. Touching ends, such as 12:00 and 12:00,
     * fail.
     */
    private fun timeRangeOverLappingCheck(): Boolean {
        //eTime1        insterTime             sTime2
        if (requireView().findViewById<TextView>(R.id.endTime1).getTimeInt() < requireView().findViewById<TextView>(
                R.id.startTime2).getTimeInt()) {
            return true
        }
        //                                                           sTime1     insterTime       eTime2
        if (requireView().findViewById<TextView>(R.id.endTime2).getTimeInt() < requireView().findViewById<TextView>(
                R.id.startTime1).getTimeInt()) {
            return true
        }
        ToastKit.show(R.string.long_seat_time_rang_overlapping)
        return false
    }

    /**
     * Each part is padded to two digits, so [9, 5] becomes "09:05". An array without exactly two
     * entries gives an empty string.
     */
    private fun formatTime(timeArray: IntArray): String {
        return if (timeArray.size != 2) {
            ""
        } else {
            "${
                if (timeArray[0] > 9) {
                    timeArray[0].toString()
                } else {
                    "0${timeArray[0]}"
                }
            }:${
                if (timeArray[1] > 9) {
                    timeArray[1].toString()
                } else {
                    "0${timeArray[1]}"
                }
            }"
        }
    }

    /**
     * Turns the displayed "HH:mm" text back into an [hour, minute] pair, the form the time fields
     * and settingLongsite use.
     */
    internal fun TextView.getTimeArray(): IntArray {
        val timeArray = text.split(":")
        return intArrayOf(timeArray[0].toInt(), timeArray[1].toInt())
    }

    /**
     * Gives minutes since midnight, e.g. "13:05" → 13 * 60 + 5 = 785, so times can be compared as
     * plain integers.
     */
    private fun TextView.getTimeInt(): Int {
        val timeArray = text.split(":")
        return timeArray[0].toInt() * 60 + timeArray[1].toInt()
    }
}
