/*
 * Lets the user create, edit or delete one alarm on an A-series device, taking hour, minute and
 * repeat mask from the fragment arguments, where a negative hour means a new alarm. initialize
 * fills two cyclic wheels and the weekday controls from those arguments. bindEvent wires the
 * controls so that the everyday button and the day boxes clear each other. On save, calRepeat
 * packs the controls into an 8-bit mask, which goes with the wheel positions to ASeriesBleService
 * as an add or modify call, while delete passes the original hour and minute. Both paths set
 * RESULT_OK and pop back.
 */
package com.zenvolix.xintai.module.connect.aSeries

import me.yokeyword.fragmentation.ISupportFragment
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.forEach
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.toBinaryIntList
import com.zenvolix.xintai.tools.toDecimalInt
import com.contrarywind.view.WheelView
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone

class ASeriesAlarmDetailFragment : CommonFragment() {
    private val cusType: Int = 7
    /**
     * Read once, on first use; -1 when the argument is absent, which the rest of the class treats
     * as a new alarm.
     */
    val hour: Int by lazy {
        arguments?.getInt("arg1", -1) ?: -1
    }
    val minute: Int by lazy {
        arguments?.getInt("arg2", -1) ?: -1
    }
    /**
     * Defaults to 255, which initRepeat shows as everyday; only a negative value skips restoring
     * the day controls.
     */
    private val repeat: Int by lazy {
        arguments?.getInt("arg3", 255) ?: 255
    }

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)

        initWheelView()
        initRepeat()
        requireView().findViewById<RadioButton>(R.id.once).gone()
        // Delete is offered only for an existing alarm, so the option button appears only when
        // both hour and minute arguments were supplied.
        if (hour >= 0 && minute >= 0) {
            setAppBarOptionButton(R.drawable.ic_delete)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            newAlertDialog(R.string.sure_to_del_this_alarm, {
                // Uses the hour and minute the screen was opened with, not the wheel positions, to
                // name the alarm to delete.
                ASeriesBleService.settingDeleteAlarm(hour, minute)
                setFragmentResult(ISupportFragment.RESULT_OK, null)
                pop()
            })
        }
        // Everyday and the single days are kept exclusive: choosing everyday clears every box.
        // Each child of checkBoxLayout must be a CheckBox, or the cast throws.
        requireView().findViewById<RadioButton>(R.id.everyday).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).forEach {
                (it as CheckBox).isChecked = false
            }
        }
        // The reverse rule: ticking or unticking any day box drops the everyday choice.
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).forEach {
            it.setOnClickListener {
                requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val repeat = calRepeat()
            // 0b10000000 is the flag bit calRepeat always sets, with no day ticked, so nothing is
            // sent until at least one day or everyday is chosen.
            if (repeat == 0b10000000) {
                ToastKit.show(R.string.plz_set_repeat_mode)
                return@setOnClickListener
            }
            LogKit.w(javaClass.simpleName, "r = $repeat")
            // A negative original hour means no existing alarm, so a new one is added; otherwise
            // the stored one is changed.
            if (hour < 0) {
                //新增一条闹钟记录
                ASeriesBleService.settingAddAlarm(
                    cusType,
                    requireView().findViewById<WheelView>(R.id.hourPicker).currentItem,
                    requireView().findViewById<WheelView>(R.id.minutePicker).currentItem,
                    repeat,
                    0
                )
            } else {
                // The original hour and minute identify the stored alarm; the wheel positions give
                // its new time.
                ASeriesBleService.settingModifyAlarm(
                    hour,
                    minute,
                    cusType,
                    requireView().findViewById<WheelView>(R.id.hourPicker).currentItem,
                    requireView().findViewById<WheelView>(R.id.minutePicker).currentItem,
                    repeat,
                    0
                )
            }

            ToastKit.show(R.string.save_successful)

            setFragmentResult(ISupportFragment.RESULT_OK, null)
            pop()
        }

    }

    private fun calRepeat(): Int {
        // Everyday returns 255 at once without reading the day boxes.
        if (requireView().findViewById<RadioButton>(R.id.everyday).isChecked) {
            return 255
        } else {
            val first = 1
            val four = if (requireView().findViewById<CheckBox>(R.id.sun).isChecked) 1 else 0
            val three = if (requireView().findViewById<CheckBox>(R.id.sat).isChecked) 1 else 0
            val two = if (requireView().findViewById<CheckBox>(R.id.fri).isChecked) 1 else 0
            val one = if (requireView().findViewById<CheckBox>(R.id.thu).isChecked) 1 else 0
            val zero = if (requireView().findViewById<CheckBox>(R.id.wed).isChecked) 1 else 0
            val first_one = if (requireView().findViewById<CheckBox>(R.id.tue).isChecked) 1 else 0
            val first_two = if (requireView().findViewById<CheckBox>(R.id.mon).isChecked) 1 else 0
            // Bit order is the flag first, then Sunday down to Monday, the same order initRepeat
            // reads back.
            val byte = arrayListOf(first, four, three, two, one, zero, first_one, first_two)
            return byte.toDecimalInt()
        }
    }

    private fun initRepeat() {
        if (repeat < 0) {
            return
        }
        // 127, all seven days with the flag bit clear, is shown as everyday too.
        if (repeat == 0b11111111 || repeat == 0b01111111) {
            requireView().findViewById<RadioButton>(R.id.everyday).isChecked = true
            return
        }

        val list = repeat.toBinaryIntList()
        if (list.isNullOrEmpty()){
            return
        }
        // Pads a short list on the left; for a 7-entry list the offset is 1, so its first entry
        // lands on position 1 and sets Sunday.
        val offset = 8 - list.size

        // Positions are counted as if the list were left-padded to 8 bits. Position 0 is the
        // leading flag bit and is skipped; positions 1..7 map Sun..Mon, the reverse of weekday
        // order, matching the layout built in calRepeat.
        list.forEachIndexed { index, i ->
            when(index + offset) {
                1-> requireView().findViewById<CheckBox>(R.id.sun).isChecked = i == 1
                2-> requireView().findViewById<CheckBox>(R.id.sat).isChecked = i == 1
                3-> requireView().findViewById<CheckBox>(R.id.fri).isChecked = i == 1
                4-> requireView().findViewById<CheckBox>(R.id.thu).isChecked = i == 1
                5-> requireView().findViewById<CheckBox>(R.id.wed).isChecked = i == 1
                6-> requireView().findViewById<CheckBox>(R.id.tue).isChecked = i == 1
                7-> requireView().findViewById<CheckBox>(R.id.mon).isChecked = i == 1
                else -> Unit
            }
        }


    }

    private fun initWheelView() {
        // A new alarm starts at 12:30.
        val hourItem = if (hour < 0) 12 else hour
        val minuteItem = if (minute < 0) 30 else minute

        requireView().findViewById<WheelView>(R.id.hourPicker).apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            // The items start at 0, so each wheel index equals its hour or minute, and save reads
            // currentItem as the time directly.
            adapter = ArrayWheelAdapter((0..23).toMutableList())
            currentItem = hourItem
            requestLayout()
        }

        requireView().findViewById<WheelView>(R.id.minutePicker).apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            adapter = ArrayWheelAdapter((0..59).toMutableList())
            currentItem = minuteItem
            requestLayout()
        }

    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_alarm_detail
    }
}
