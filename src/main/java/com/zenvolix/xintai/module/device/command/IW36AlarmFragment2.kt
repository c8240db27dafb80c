/*
 * Dialog for creating or editing an alarm. initData fills the hour and minute wheels and the
 * repeat checkboxes from the alarm given to setAlarm, and initListener wires the controls. The
 * repeat choice stays exclusive between "once", "everyday" and the single day boxes. Saving packs
 * the wheels into minutes since midnight and the choice into a string of 0/1 flags, then passes
 * the alarm to the result callback with false. Deleting passes the alarm back unchanged with true,
 * and both actions dismiss the dialog.
 */
package com.zenvolix.xintai.module.device.command

import app.support.BaseDialogFragment

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox

import androidx.core.view.forEach

import app.ui.binding.SeriesAlarmEditDialogBinding

import com.zenvolix.xintai.entity.IW36Alarm
import com.zenvolix.xintai.tools.ResourceUtils

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

import app.res.ColorRes

class IW36AlarmFragment2 : BaseDialogFragment<SeriesAlarmEditDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater): SeriesAlarmEditDialogBinding {
        return SeriesAlarmEditDialogBinding.inflate(inflater)
    }

    /**
     * Alarm being edited; null means a new alarm, which hides delete and starts as a one-time
     * alarm.
     */
    private var alarm: IW36Alarm? = null
    /**
     * Receives the alarm and a flag that is true for delete and false for save.
     */
    private var resultCallback: ((IW36Alarm?, Boolean) -> Unit)? = null

    fun getAlarm(): IW36Alarm? {
        return alarm
    }

    fun getResultCallback(): ((IW36Alarm?, Boolean) -> Unit)? {
        return resultCallback
    }

    fun setAlarm(alarm: IW36Alarm?) {
        this.alarm = alarm
    }

    fun setResultCallback(resultCallback: ((IW36Alarm?, Boolean) -> Unit)?) {
        this.resultCallback = resultCallback
    }

    fun setupWheels() {
        // time is minutes since midnight, so 485 gives hour 8 and minute 5; without an alarm or
        // time, both wheels start at 12.
        val hour = alarm?.time?.div(60) ?: 12
        val minute = alarm?.time?.rem(60) ?: 12
        binding.hourPicker.apply {
            setTextSize(20f)
            setTextColorCenter(ResourceUtils.getColor(ColorRes.md_theme_primary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            // Values start at 0, so the item index equals the hour itself.
            adapter = ArrayWheelAdapter((0..23).toList())
            currentItem = hour
            requestLayout()
        }
        binding.minutePicker.apply {
            setTextSize(20f)
            setTextColorCenter(ResourceUtils.getColor(ColorRes.md_theme_primary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            adapter = ArrayWheelAdapter((0..59).toList())
            currentItem = minute
            requestLayout()
        }
    }

    override fun initListener() {
        binding.once.setOnClickListener {
            binding.everyday.isChecked = false
            binding.checkBoxLayout.forEach { view ->
                val checkbox = view as CheckBox
                checkbox.isChecked = false
            }
        }
        binding.everyday.setOnClickListener {
            binding.once.isChecked = false
            binding.checkBoxLayout.forEach { view ->
                val checkbox = view as CheckBox
                checkbox.isChecked = false
            }
        }
        // Ticking any single day box clears once and everyday, so only one mode stays selected.
        binding.checkBoxLayout.forEach { view ->
            view.setOnClickListener {
                binding.once.isChecked = false
                binding.everyday.isChecked = false
            }
        }
        binding.saveSetting.setOnClickListener {
            // An existing alarm is changed in place; otherwise a new one is built. Wheels at 8 and
            // 5 store 485.
            val alarm = getAlarm() ?: IW36Alarm()
            alarm.time = binding.hourPicker.currentItem.times(60) + binding.minutePicker.currentItem
            alarm.enable = 1
            if (binding.once.isChecked) {
                alarm.repeatValue = "00000000"
            } else if (binding.everyday.isChecked) {
                alarm.repeatValue = "11111111"
            } else {
                // Custom days: a leading "1", then one flag per child box in layout order. Seven
                // boxes with the first and third ticked give "11010000".
                val sb = StringBuilder()
                sb.append("1")
                binding.checkBoxLayout.forEach { view ->
                    val checkbox = view as CheckBox
                    sb.append(if (checkbox.isChecked) "1" else "0")
                }
                alarm.repeatValue = sb.toString()
            }
            getResultCallback()?.invoke(alarm, false)
            dismiss()
        }
        binding.deleteView.setOnClickListener {
            // Returns the alarm as it was set; the delete button is hidden when none was set.
            getResultCallback()?.invoke(getAlarm(), true)
            dismiss()
        }
    }

    override fun initData() {
        setupWheels()

        alarm?.repeatValue?.let { repeatRawValue ->
            // The first flag is "0" for a one-time alarm
            val repeatFlag = repeatRawValue.first()
            if (repeatFlag.toString() != "0") {
                // Looks for any flag that is not "1"; if every flag is "1", the loop ends and
                // everyday is ticked.
                for (index in repeatRawValue.indices) {
                    val cvalue = repeatRawValue[index]
                    if (cvalue.toString() == "1") {
                        continue
                    }

                    // The boxes take every flag after the first, whatever index stopped the loop:
                    // "10110000" ticks the second and third boxes.
                    val outputValue = repeatRawValue.substring(1, repeatRawValue.length)

                    var checkboxPosition = 0
                    // 周
                    for (weekIndex in outputValue.indices) {
                        val tag = outputValue[weekIndex]
                        val week = binding.checkBoxLayout.getChildAt(checkboxPosition) as CheckBox
                        week.isChecked = tag.toString() == "1"
                        checkboxPosition++
                    }
                    // Leaves the let block so everyday is not also ticked.
                    return@let
                }
                binding.everyday.isChecked = true
            } else {
                binding.once.isChecked = true
            }
        }
        if (alarm == null) {
            binding.once.isChecked = true
        }
        binding.deleteView.visibility = if (alarm == null) View.GONE else View.VISIBLE
    }

}
