/*
 * Edits a sedentary-reminder setting: two daily time windows, a reminder interval in minutes and a
 * seven-day repeat mask. initialize fills the views from the stored setting string, or from a
 * default, and builds the starting value of repeat. bindEvent then wires the controls: time
 * pickers that check their own window, a ruler that updates the minute label, and a radio button
 * plus checkboxes that keep repeat in step. Saving first checks that the two windows do not
 * overlap, and only then starts runTask with closures that receive this fragment.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.toPatternString

class FSeriesSedentarySettingFragment : CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_f_series_sedentary_setting

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // Each picker callback saves the label's current text in tempText, writes the picked time
        // as HH:mm, and restores the saved text if the window's check fails. The other three
        // pickers work the same way.
        requireView().findViewById<LinearLayout>(R.id.startLayout1).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager) {
                tempText = requireView().findViewById<TextView>(R.id.startTime1).text
                requireView().findViewById<TextView>(R.id.startTime1).text = it.time.toPatternString("HH:mm")
                if (!timeRange1Check()) {
                    requireView().findViewById<TextView>(R.id.startTime1).text = tempText
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.endLayout1).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager) {
                tempText = requireView().findViewById<TextView>(R.id.endTime1).text
                requireView().findViewById<TextView>(R.id.endTime1).text = it.time.toPatternString("HH:mm")
                if (!timeRange1Check()) {
                    requireView().findViewById<TextView>(R.id.endTime1).text = tempText
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.startLayout2).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager) {
                tempText = requireView().findViewById<TextView>(R.id.startTime2).text
                requireView().findViewById<TextView>(R.id.startTime2).text = it.time.toPatternString("HH:mm")
                // Window 2 is checked only against itself here; overlap with window 1 is checked
                // only when saving.
                if (!timeRange2Check()) {
                    requireView().findViewById<TextView>(R.id.startTime2).text = tempText
                }

            }
        }
        requireView().findViewById<LinearLayout>(R.id.endLayout2).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager) {
                tempText = requireView().findViewById<TextView>(R.id.endTime2).text
                requireView().findViewById<TextView>(R.id.endTime2).text = it.time.toPatternString("HH:mm")
                if (!timeRange2Check()) {
                    requireView().findViewById<TextView>(R.id.endTime2).text = tempText
                }

            }
        }

        requireView().findViewById<RulerView>(R.id.intervalRulerView).setOnValueChangedListener {
            // toInt drops any fraction of the ruler value, so the label always shows whole
            // minutes.
            requireView().findViewById<TextView>(R.id.minute).text = it.toInt().toString()
        }

        requireView().findViewById<RadioButton>(R.id.everyDay).setOnClickListener {
            if (requireView().findViewById<RadioButton>(R.id.everyDay).isChecked()) {
                // 127 has all seven low bits set, so every day is on. The boxes are cleared, so in
                // this state only the radio button shows the choice.
                repeat = 127
                requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).run {
                    for (i in 0 until childCount) {
                        (getChildAt(i) as CheckBox).isChecked = false
                    }
                }
            }

        }
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).run {
            for (i in 0 until childCount) {
                (getChildAt(i) as CheckBox).let { checkBox ->
                    checkBox.setOnClickListener {
                        // When "every day" is selected the mask is 127 with all boxes cleared, so
                        // it is reset to 0 and "every day" unchecked before the clicked box's bit
                        // is applied.
                        if (requireView().findViewById<RadioButton>(R.id.everyDay).isChecked()) repeat = 0
                        requireView().findViewById<RadioButton>(R.id.everyDay).isChecked = false
                        // The box at child index i owns bit 6 - i, so the first box is 64 and the
                        // last is 1. The click has already toggled the box, so checking box 0 adds
                        // 64 and unchecking it adds -1 shl 6, which is -64.
                        repeat += if (checkBox.isChecked) 1 shl (6 - i) else -1 shl (6 - i)
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Nothing is sent unless the windows are strictly apart; the failing check shows its
            // own toast.
            if (timeRangeOverLappingCheck()) {
                runTask(
                    FSeriesSedentarySettingFragmentBindEventClosure9x1(this),
                    null,
                    FSeriesSedentarySettingFragmentBindEventClosure9x2(this),
                    FSeriesSedentarySettingFragmentBindEventClosure9x3(this)
                )
            }
        }
    }

    override fun initialize() {
        setAppBarTitle(R.string.sedentary_remind_setting)
        initSedentaryInfo()
    }

    /**
     * Holds a time label's text from before a picker change, so a rejected time can be put back.
     */
    internal var tempText: CharSequence = ""
    /**
     * The bitmask of selected days, with bit 6 - i for checkbox i. It is filled in
     * initSedentaryInfo and then changed by the day controls.
     */
    internal var repeat = 0

    // Stored as: day flags (seven 0/1 chars), interval in minutes, first time range, second time range

    private fun initSedentaryInfo() {
        // The stored value is used only if it is exactly 34 characters long and has four
        // comma-separated fields; otherwise the default, which is itself 34 characters, is used.
        var sedentary = DeviceConfigMMKV.fSettings?.sedentary?.takeIf { it.length == 34 && it.split(",").size == 4 } ?: "1111111,30,08:00-12:00,14:00-20:00"
        val list = sedentary.split(",")
        list[2].split("-").let {
            requireView().findViewById<TextView>(R.id.startTime1).text = it[0]
            requireView().findViewById<TextView>(R.id.endTime1).text = it[1]
        }
        list[3].split("-").let {
            requireView().findViewById<TextView>(R.id.startTime2).text = it[0]
            requireView().findViewById<TextView>(R.id.endTime2).text = it[1]
        }

        requireView().findViewById<TextView>(R.id.minute).text = list[1]
        // The stored interval is parsed with toFloat, so an interval field that is not numeric
        // throws at this point.
        requireView().findViewById<RulerView>(R.id.intervalRulerView).setValue(10f, 60f, list[1].toFloat(), 1f, 10)

        // A flag string with no '0' means every day. Otherwise character i sets checkbox i, and
        // each '1' adds bit 6 - i, so "1000001" gives 64 + 1 = 65.
        if (!list[0].contains("0")) {
            requireView().findViewById<RadioButton>(R.id.everyDay).isChecked = true
            repeat = 127
        } else {
            for (i in 0 until list[0].length) {
                (requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).getChildAt(i) as CheckBox).let {
                    it.isChecked = list[0][i].toString() == "1"
                    if (it.isChecked){
                        repeat += 1 shl (6-i)
                    }
                }
            }
        }
    }


    /**
     * Compares minutes since midnight with a strict less-than, so a window with an equal start and
     * end, such as 08:00 to 08:00 (480 against 480), is rejected.
     */
    internal fun timeRange1Check(): Boolean {
        return if (getTimeInt(requireView().findViewById(R.id.startTime1)) < getTimeInt(requireView().findViewById(R.id.endTime1))) true
        else {
            ToastKit.show(R.string.start_or_end_time_error)
            false
        }
    }

    internal fun timeRange2Check(): Boolean {
        return if (getTimeInt(requireView().findViewById(R.id.startTime2)) < getTimeInt(requireView().findViewById(R.id.endTime2))) true
        else {
            ToastKit.show(R.string.start_or_end_time_error)
            false
        }
    }

    /**
     * Passes if either window ends strictly before the other starts. Touching windows, such as one
     * ending at 12:00 and the other starting at 12:00, count as overlapping.
     */
    private fun timeRangeOverLappingCheck(): Boolean {
        return when {
            getTimeInt(requireView().findViewById(R.id.endTime1)) < getTimeInt(requireView().findViewById(R.id.startTime2)) -> true
            getTimeInt(requireView().findViewById(R.id.endTime2)) < getTimeInt(requireView().findViewById(R.id.startTime1)) -> true
            else -> {
                ToastKit.show(R.string.long_seat_time_rang_overlapping)
                false
            }
        }
    }

    /**
     * Turns HH:mm into minutes since midnight, so "14:30" becomes 14 * 60 + 30 = 870.
     */
    private fun getTimeInt(textView: TextView): Int {
        val count = textView.text.split(":")
        return count[0].toInt() * 60 + count[1].toInt()
    }

}
