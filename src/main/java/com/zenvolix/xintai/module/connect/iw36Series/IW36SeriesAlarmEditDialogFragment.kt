package com.zenvolix.xintai.module.connect.iw36Series

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.forEach
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.IW36Alarm
import com.zenvolix.xintai.tools.forColor
import com.contrarywind.view.WheelView

/**
 * Edits one alarm; with no alarm set it creates a new one, and the delete button is hidden.
 */
class IW36SeriesAlarmEditDialogFragment : CommonDialogFragment() {
    // 旧的闹钟
    var alarm: IW36Alarm? = null

    // true删除旧的闹钟，意味着不需要添加新闹钟了
    var onAlarmChange: ((alarm: IW36Alarm?, delete: Boolean) -> Unit)? = null

    override fun setViewLayout(): Int {
        return R.layout.dialog_iw36_series_alarm_edit
    }

    override fun initialize() {
        initWheelView()
        alarm?.apply {
            repeatValue?.apply {
                // The first character of repeatValue flags repeating: "0" means once, and the
                // remaining seven characters are per-day flags.
                if (first().toString() == "0") {
                    requireView().findViewById<RadioButton>(R.id.once).isChecked = true
                } else {
                    val allOne = all { it.toString() == "1" }
                    if (allOne) {
                        requireView().findViewById<RadioButton>(R.id.everyday).isChecked = true
                    } else {
                        // Skips the flag character; each later character maps by position to a
                        // child CheckBox, so the layout must hold at least seven CheckBox
                        // children.
                        val value = substring(1, length)
                        var index = 0
                        value.forEach { c ->
                            requireView().findViewById<ViewGroup>(R.id.checkBoxLayout)
                                .getChildAt(index)
                                .let {
                                    (it as CheckBox).isChecked = c.toString() == "1"
                                }
                            index++
                        }
                    }
                }
            }
        }


        requireView().findViewById<TextView>(R.id.delete).run {
            visibility = if (alarm == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun bindEvent() {
        // Once, everyday and the day boxes are mutually exclusive, so each choice clears the
        // others.
        requireView().findViewById<RadioButton>(R.id.once).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
            requireView().findViewById<ViewGroup>(R.id.checkBoxLayout).run {
                forEach {
                    (it as CheckBox).isChecked = false
                }
            }
        }
        requireView().findViewById<RadioButton>(R.id.everyday).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.once).isChecked = false
            requireView().findViewById<ViewGroup>(R.id.checkBoxLayout).run {
                forEach {
                    (it as CheckBox).isChecked = false
                }
            }
        }

        requireView().findViewById<ViewGroup>(R.id.checkBoxLayout).run {
            forEach {
                it.setOnClickListener {
                    requireView().findViewById<RadioButton>(R.id.once).isChecked = false
                    requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
                }
            }
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Saving edits the passed alarm in place when there is one, so the caller's object
            // changes too.
            val alarm = alarm ?: IW36Alarm()
            // Stored as minutes since midnight, e.g. 7:30 gives 7 * 60 + 30 = 450.
            alarm.time =
                requireView().findViewById<WheelView>(R.id.hourPicker).currentItem * 60 + requireView().findViewById<WheelView>(
                    R.id.minutePicker
                ).currentItem
            // Saving always switches the alarm on, even if it was off.
            alarm.enable = 1
            if (requireView().findViewById<RadioButton>(R.id.once).isChecked) {
                alarm.repeatValue = "0".repeat(8)
            } else if (requireView().findViewById<RadioButton>(R.id.everyday).isChecked) {
                alarm.repeatValue = "1".repeat(8)
            } else {
                // Custom repeat: a leading "1" flag, then one character per day box, e.g.
                // "10101000" for the first and third boxes only.
                alarm.repeatValue = StringBuilder().run {
                    append("1")
                    requireView().findViewById<ViewGroup>(R.id.checkBoxLayout).forEach {
                        append(if ((it as CheckBox).isChecked) "1" else "0")
                    }
                    toString()
                }
            }
            onAlarmChange?.invoke(alarm, false)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.delete).setOnClickListener {
            // With delete true, the caller removes the old alarm and adds no new one.
            onAlarmChange?.invoke(alarm, true)
            dismiss()
        }

    }

    private fun initWheelView() {
        // Splits the stored minutes back into hour and minute; a new alarm starts at 12:12.
        val defaultHour = alarm?.run {
            time / 60
        } ?: 12
        val defaultMinute = alarm?.run {
            time % 60
        } ?: 12

        requireView().findViewById<WheelView>(R.id.hourPicker).apply {
            // 设置文字大小
            setTextSize(20f)
            setTextColorCenter(forColor(R.color.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            setAdapter(ArrayWheelAdapter((0..23).toMutableList()))
            currentItem = defaultHour
            requestLayout()
        }

        requireView().findViewById<WheelView>(R.id.minutePicker).apply {
            // 设置文字大小
            setTextSize(20f)
            setTextColorCenter(forColor(R.color.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            setAdapter(ArrayWheelAdapter((0..59).toMutableList()))
            currentItem = defaultMinute
            requestLayout()
        }

    }
}
