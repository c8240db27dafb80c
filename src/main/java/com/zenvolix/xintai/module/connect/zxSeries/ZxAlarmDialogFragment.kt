/*
 * Edits or deletes one alarm from a list of S6Alarm entries in a dialog, then sends the whole list
 * to the device. The host sets isFamily, index, alarmList and onSaveSuccess before the dialog runs
 * initialize and bindEvent. initialize fills the hour and minute wheels and the day checkboxes
 * from alarmList[index], or uses defaults when index is past the end, which means a new alarm.
 * Save and delete both send the full rebuilt list through ZxSeriesNetworkService.setAlarm, refresh
 * with getAlertAndDeviceInfo, call onSaveSuccess and dismiss, all inside runTask with a progress
 * dialog shown. alarmList is changed in place, so the list object the host assigned sees the edit.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.S6Alarm
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.contrarywind.view.WheelView
import com.jstudio.jkit.ResKit

class ZxAlarmDialogFragment : CommonDialogFragment() {

    var isFamily = false

    /**
     * Position in alarmList being edited; a value at or past the list size means a new alarm that
     * is appended on save.
     */
    var index = 0
    var alarmList: MutableList<S6Alarm> = mutableListOf()
    var onSaveSuccess: (() -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initialize() {
        initWheelView()

        val deleteBtnText = requireView().findViewById<TextView>(R.id.delete)
        // Delete is shown only when index points at an existing alarm, which also keeps removeAt
        // below in range.
        deleteBtnText.isVisible = alarmList.isNotEmpty() && index < alarmList.size
        val alarm = alarmList.getOrNull(index)
        val weeks = alarm?.weeks

        val checkBoxLayout = this.requireView().findViewById<LinearLayout>(R.id.checkBoxLayout)
        // Checkbox N is checked when weeks contains the digit N; for example, weeks "135" checks
        // the boxes at positions 1, 3 and 5.
        checkBoxLayout.children.forEachIndexed { checkBoxIndex, view ->
            val checkBox = (view as CheckBox)
            checkBox.isChecked = weeks?.contains(checkBoxIndex.toString()) ?: false
        }

    }

    override fun setViewLayout(): Int =
        R.layout.dialog_fragment_zx_alarm


    override fun bindEvent() {
        val saveSetting = requireView().findViewById<TextView>(R.id.saveSetting)
        saveSetting.setOnClickListener {
            runTask(this, {
                // Days are encoded as the concatenated positions of checked boxes; for example,
                // boxes 0 and 2 give "02".
                val weeks = StringBuilder()
                val checkBoxLayout = requireView().findViewById<LinearLayout>(R.id.checkBoxLayout)
                checkBoxLayout.children.forEachIndexed { index, view ->
                    val checkBox = (view as CheckBox)
                    if (checkBox.isChecked) {
                        weeks.append(index.toString())
                    }
                }
                if (weeks.isEmpty()) {
                    showErrorToast(R.string.plz_set_repeat_mode)
                    // Leaves the task without saving, so the dialog stays open.
                    return@runTask
                }
                // Wheel positions equal the hour and minute values because the adapters list 0..23
                // and 0..59 starting from zero.
                val alarm = S6Alarm(
                    index,
                    true,
                    requireView().findViewById<WheelView>(R.id.hourPicker).currentItem,
                    requireView().findViewById<WheelView>(R.id.minutePicker).currentItem,
                    weeks.toString()
                )
                if (alarmList.isNotEmpty() && index < alarmList.size) {
                    alarmList[index] = alarm
                } else {
                    alarmList.add(alarm)
                }

                // The whole list is sent on each save, not only the edited alarm.
                ZxSeriesNetworkService.setAlarm(isFamily, alarmList.map { it.toStr() })
                ZxSeriesNetworkService.getAlertAndDeviceInfo()
                onSaveSuccess?.invoke()
                dismiss()
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }

        val deleteBtnText = requireView().findViewById<TextView>(R.id.delete)
        deleteBtnText.setOnClickListener {
            newAlertDialog(R.string.confirm_delete_alarm, {
                runTask(this, {
                    // The request uses a filtered copy, and alarmList is changed only after
                    // setAlarm returns, so an exception there leaves the local list unchanged.
                    val remaining = alarmList.filterIndexed { i, _ -> i != index }
                    if (remaining.isEmpty()) {
                        // When no alarms remain, a list holding one empty string is sent instead
                        // of an empty list.
                        ZxSeriesNetworkService.setAlarm(isFamily, listOf(""))
                    } else {
                        ZxSeriesNetworkService.setAlarm(isFamily, remaining.map { it.toStr() })
                    }
                    alarmList.removeAt(index)
                    ZxSeriesNetworkService.getAlertAndDeviceInfo()
                    onSaveSuccess?.invoke()
                    dismiss()
                }, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            })
        }

    }

    private fun initWheelView() {

        val alarm = alarmList.getOrNull(index)
        //小时分钟
        val timeHourWheelView = requireView().findViewById<WheelView>(R.id.hourPicker)
        timeHourWheelView.apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(requireActivity(), R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            adapter = ArrayWheelAdapter((0..23).toMutableList())
            // New alarms start at hour 12 on a cyclic wheel.
            currentItem = alarm?.hour ?: 12
            requestLayout()
        }

        val timeMinutesWheelView = requireView().findViewById<WheelView>(R.id.minutePicker)
        timeMinutesWheelView.apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(requireActivity(), R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            adapter = ArrayWheelAdapter((0..59).toMutableList())
            // New alarms start at minute 30.
            currentItem = alarm?.minute ?: 30
            requestLayout()
        }
    }
}
