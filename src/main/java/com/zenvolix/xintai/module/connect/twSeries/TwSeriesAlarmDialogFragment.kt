/*
 * Shows a dialog for creating or editing an alarm, with hour and minute wheels, a row of repeat
 * checkboxes and a content field. The caller sets alarm and the callbacks before the view is set
 * up; initialize then fills the inputs from alarm, or uses defaults when it is null. Repeat days
 * move between the checkboxes and TwAlarm.weeks as a string of '1'/'0' characters, one per
 * checkbox child in layout order. Save checks the inputs, builds a new TwAlarm and hands it to
 * onSave; delete asks for confirmation, then calls onDelete.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.forEachIndexed
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.TwAlarm
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.contrarywind.view.WheelView
import com.jstudio.jkit.ResKit
import com.zenvolix.xintai.common.CommonDialogFragment

class TwSeriesAlarmDialogFragment : CommonDialogFragment() {

    var isFamily = false

    /**
     * Null means a new alarm: the delete button is hidden, the wheels start at 12:30 and no
     * checkbox is ticked.
     */
    var alarm: TwAlarm? = null

    /**
     * Receives a freshly built TwAlarm, not the instance held in alarm.
     */
    var onSave: ((TwAlarm) -> Unit)? = null
    var onDelete: (() -> Unit)? = null

    override fun initialize() {
        initWheelView()
        requireView().findViewById<TextView>(R.id.delete).run {
            visibility = if (alarm == null) View.GONE else View.VISIBLE
        }
        // Index i of weeks maps to the i-th checkbox child; for example "101" ticks the first and
        // third.
        val repetition = alarm?.weeks
        requireView().findViewById<EditText>(R.id.remindContent).run {
            setText(alarm?.content)
        }
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).run {
            forEachIndexed { index, view ->
                view as CheckBox
                view.isChecked = repetition != null && repetition[index]=='1'
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.saveSetting).run {
            setOnClickListener {

                //重复
                val repetition = buildString {
                    // Writes one character per checkbox in child order, the same format initialize
                    // reads back.
                    requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).run {
                        forEachIndexed { _, view ->
                            view as CheckBox
                            append(if(view.isChecked) "1" else "0")
                        }
                    }
                }
                // An all-'0' string, with no day ticked, is rejected and the dialog stays open.
                if(!repetition.contains("1")){
                    showErrorToast(R.string.plz_set_repeat_mode)
                    return@setOnClickListener
                }

                val remindContent =  requireView().findViewById<EditText>(R.id.remindContent)
                // Only an empty string is rejected; whitespace-only content passes.
                val isEmptyRemindContext = remindContent.text.toString().isEmpty()
                if(isEmptyRemindContext){
                    showErrorToast(R.string.plz_input_remark)
                    return@setOnClickListener
                }

                //选的时间
                val hour = requireView().findViewById<WheelView>(R.id.hourPicker).currentItem
                // currentItem is an adapter index, and the adapters start at 0, so the index
                // equals the hour or minute value.
                val minute = requireView().findViewById<WheelView>(R.id.minutePicker).currentItem


                // The first two arguments are fixed literals, so only weeks, time and content come
                // from the inputs.
                TwAlarm(
                    0,
                    true,
                    weeks = repetition,
                    hour = hour,
                    minute = minute,
                    content = remindContent.text.toString()
                ).let { newAlarm ->
                    onSave?.invoke(newAlarm)
                }
                // Dismisses only after onSave returns.
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.delete).run {
            setOnClickListener {
                // onDelete and dismiss run only from the confirming action of the alert.
                this@TwSeriesAlarmDialogFragment.newAlertDialog(R.string.confirm_delete_alarm, {
                    onDelete?.invoke()
                    dismiss()
                })
            }
        }
    }

    private fun initWheelView() {
        requireView().findViewById<WheelView>(R.id.hourPicker).run {
            setTextSize(20f)
            setTextColorCenter(
                ResKit.forAttrColor(this@TwSeriesAlarmDialogFragment.requireActivity(),
                    R.attr.colorPrimary
                )
            )
            //设置可见条目数
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            //无限滚动
            setCyclic(true)
            // The 24 values 0..23 in cyclic mode let the wheel wrap from 23 back to 0.
            adapter = ArrayWheelAdapter((0..23).toMutableList())


            currentItem = alarm?.hour ?: 12

            requestLayout()
        }

        requireView().findViewById<WheelView>(R.id.minutePicker).run {
            setTextSize(20f)
            setTextColorCenter(
                ResKit.forAttrColor(this@TwSeriesAlarmDialogFragment.requireActivity(),
                    R.attr.colorPrimary
                )
            )
            //设置可见条目数
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            //无限滚动
            setCyclic(true)

            adapter = ArrayWheelAdapter((0..59).toMutableList())
            // 30 is the default for a new alarm, matching the hour default of 12.
            currentItem = alarm?.minute ?: 30

            requestLayout()
        }
    }

    override fun setViewLayout(): Int = R.layout.dialog_fragment_tw_series_alarm

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
