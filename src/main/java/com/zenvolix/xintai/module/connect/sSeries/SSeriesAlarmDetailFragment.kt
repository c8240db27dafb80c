/*
 * Edits one S-series alarm held in the shared sSeriesAlarmList. Hour and minute wheels start from
 * the entry at the "arg1" position, or from the current time when no position is given. That
 * entry's repeat value is shown as a once, everyday or weekday check-box choice. Saving or
 * deleting changes the shared list in place, puts an alarm at index 9, sends the whole list
 * through SSeriesBleService.configAlarmClock, reports RESULT_OK and pops back.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.app.Activity
import android.widget.CheckBox
import androidx.core.view.forEach
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.connect.sSeries.SSeriesAlarmSettingFragment.Companion.sSeriesAlarmList
import com.zenvolix.xintai.module.connect.sSeries.SSeriesAlarmSettingFragment.Companion.toBinaryList
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.talbeto.sdk.bean.TGAlarm
import kotlinx.android.synthetic.main.fragment_alarm_detail.*
import java.util.Calendar

class SSeriesAlarmDetailFragment : CommonFragment() {

    /**
     * -1 marks a new alarm, and also covers missing arguments; every branch that indexes
     * sSeriesAlarmList with this value first checks for -1, except the delete handler, whose
     * button is only made visible when position is not -1.
     */
    private val position by lazy { arguments?.getInt("arg1") ?: -1 }

    override fun setViewLayout(): Int =
        R.layout.fragment_alarm_detail

    override fun initialize() {
        initWheelView()
        val alarmList = sSeriesAlarmList
        if (position != -1) {
            appBarRightButton.also {
                UIKit.visible(it)
                appBarRightButton.setImageResource(R.drawable.ic_delete)
            }
            // binaryList is read with index 0 as Sunday through index 6 as Monday, matching the
            // bit weights in calRepeat.
            with(alarmList[position]) {
                val binaryList = toBinaryList(this.repeat)
                when (this.repeat) {
                    // 单次的
                    0, 1 -> {
                        once.isChecked = true
                        everyday.isChecked = false
                        clearCustomOption()
                    }
                    // 254 is every weekday bit (128+64+32+16+8+4+2) and 255 adds the low bit that
                    // calRepeat always sets.
                    255, 254 -> {
                        once.isChecked = false
                        everyday.isChecked = true
                        clearCustomOption()
                    }
                    else -> {
                        sun.isChecked = binaryList[0] == 1
                        sat.isChecked = binaryList[1] == 1
                        fri.isChecked = binaryList[2] == 1
                        thu.isChecked = binaryList[3] == 1
                        wed.isChecked = binaryList[4] == 1
                        tue.isChecked = binaryList[5] == 1
                        mon.isChecked = binaryList[6] == 1
                    }
                }
            }

        }
    }

    override fun bindEvent() {
        appBarLeftButton.also {
            it.setOnClickListener {
                supportActivity.onBackPressed()
            }
        }
        // The three repeat modes are kept mutually exclusive by these click handlers: choosing
        // once or everyday clears the others, and any weekday box clears both.
        once.setOnClickListener {
            everyday.isChecked = false
            clearCustomOption()
        }
        everyday.setOnClickListener {
            once.isChecked = false
            clearCustomOption()
        }
        checkBoxLayout.forEach {
            it.setOnClickListener {
                once.isChecked = false
                everyday.isChecked = false
            }
        }
        appBarRightButton.also {
            it.setOnClickListener {
                // Deleting writes a hidden blank alarm into index 9 and hides the edited entry
                // before the whole list is sent.
                val tgAlarm = TGAlarm()
                tgAlarm.hour = 0
                tgAlarm.minute = 0
                tgAlarm.isShow = false
                tgAlarm.type = 0
                sSeriesAlarmList[position].also {
                    it.isShow = false
                    it.type = 7
                }
                sSeriesAlarmList[9] = tgAlarm
                SSeriesBleService.configAlarmClock(sSeriesAlarmList)
                this.setFragmentResult(Activity.RESULT_OK, null)
                pop()
            }
        }
        saveSetting.setOnClickListener {

            val tgAlarm = TGAlarm()
            tgAlarm.hour = hourPicker.currentItem.toByte()
            tgAlarm.minute = minutePicker.currentItem.toByte()
            tgAlarm.repeat = this@SSeriesAlarmDetailFragment.calRepeat()
            tgAlarm.isShow = true
            tgAlarm.type = 7
            // When editing, the old entry takes the new time but is hidden, and the visible copy
            // with the new repeat value goes to index 9.
            if (position != -1) {
                sSeriesAlarmList[position].also {
                    it.hour = hourPicker.currentItem.toByte()
                    it.minute = minutePicker.currentItem.toByte()
                    it.isShow = false
                    it.type = 7
                }
            }
            sSeriesAlarmList[9] = tgAlarm
            SSeriesBleService.configAlarmClock(sSeriesAlarmList)
            this.setFragmentResult(Activity.RESULT_OK, null)
            pop()
        }
    }

    /**
     * Builds the repeat byte from bit weights Sunday 128 down to Monday 2, then adds 1 with ++i.
     * For example, Monday and Wednesday give 2+8=10, returned as 11. Boxes are matched by
     * comparing their text with the localized day strings, so a box whose text matches none of
     * them adds nothing.
     */
    private fun calRepeat(): Int {
        if (once.isChecked)
            return 0
        if (everyday.isChecked)
            return 255
        var i = 0
        checkBoxLayout.forEach {
            if ((it as CheckBox).isChecked) {
                if (it.text == forString(R.string.sun)) {
                    i += 128
                }
                if (it.text == forString(R.string.sat)) {
                    i += 64
                }
                if (it.text == forString(R.string.fri)) {
                    i += 32
                }
                if (it.text == forString(R.string.thu)) {
                    i += 16
                }
                if (it.text == forString(R.string.wed)) {
                    i += 8
                }
                if (it.text == forString(R.string.tue)) {
                    i += 4
                }
                if (it.text == forString(R.string.mon)) {
                    i += 2
                }
            }
        }
        return ++i
    }

    /**
     * The cast assumes every child of checkBoxLayout is a CheckBox; any other child would throw a
     * ClassCastException.
     */
    private fun clearCustomOption() {
        checkBoxLayout.forEach {
            (it as CheckBox).isChecked = false
        }
    }

    private fun initWheelView() {
        val calendar = Calendar.getInstance()
        // Editing starts the wheels at the stored time, for example an entry with hour 7 and
        // minute 30 shows 07:30; a new alarm starts at the current time.
        val initHour = if (position == -1) {
            TimeKit.getHourOfDay(calendar)
        } else {
            sSeriesAlarmList[position].hour.toInt()
        }
        val initMinute = if (position == -1) {
            TimeKit.getMinute(calendar)
        } else {
            sSeriesAlarmList[position].minute.toInt()
        }
        val hourPicker = hourPicker
        hourPicker.setTextSize(20f)
        hourPicker.setTextColorCenter(
            ResKit.forAttrColor(
                supportActivity,
                R.attr.colorPrimary
            )
        )
        hourPicker.setItemsVisibleCount(5)
        hourPicker.setAlphaGradient(true)
        hourPicker.setCyclic(true)
        // Because the adapter lists 0..23 in order, the item index equals the hour, so currentItem
        // can be stored directly as the hour.
        hourPicker.setAdapter(ArrayWheelAdapter((0..23).toMutableList()))
        hourPicker.currentItem = initHour
        hourPicker.requestLayout()

        val minutePicker = minutePicker
        minutePicker.setTextSize(20f)
        minutePicker.setTextColorCenter(
            ResKit.forAttrColor(
                supportActivity,
                R.attr.colorPrimary
            )
        )
        minutePicker.setItemsVisibleCount(5)
        minutePicker.setAlphaGradient(true)
        minutePicker.setCyclic(true)
        // Likewise the minute index equals the minute value 0..59, which saveSetting relies on
        // when it converts currentItem to a byte.
        minutePicker.setAdapter(ArrayWheelAdapter((0..59).toMutableList()))
        minutePicker.currentItem = initMinute
        minutePicker.requestLayout()
    }

}
