/*
 * Edits one alarm in a device's alarm list, or adds a new one, and sends the whole list back. On
 * start, doExtra parses the stored remind settings into alarmClockList and fills the hour and
 * minute wheels, the type label and the weekday boxes, from the alarm at index or from defaults.
 * Saving encodes the wheels as a four-digit time and the checked boxes as a day string, swaps that
 * alarm into a copy of the list, and hands it to runTask. Deleting sends a copy without the edited
 * alarm and then pops the fragment.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.widget.CheckBox
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.JiAiAlarmClock
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_jiai_series_alarm_clock_detail.*

class JiAiFSeriesAlarmClockDetailFragment : CommonFragment() {
    val typeList = arrayListOf(
        R.string.remind_take_medicine,
        R.string.drink_remind,
        R.string.sedentary_remind
    )
    // A missing "arg1" gives -1, meaning a new alarm; 0 or more selects the alarm in
    // alarmClockList to edit or delete.
    val index: Int by lazy { arguments?.getInt("arg1") ?: -1 }
    var alarmClockList = mutableListOf<JiAiAlarmClock>()  // existent alarms

    // One-based type code: list position plus one, so picking drink_remind at position 1 stores 2.
    var typeId = 1

    override fun setViewLayout() = R.layout.fragment_jiai_series_alarm_clock_detail

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        if (index >= 0) {
            setAppBarOptionButton(R.drawable.ic_delete)
        }
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressedSupport() }
        appBarRightButton.setOnClickListener {
            newAlertDialog(R.string.sure_to_del_this_alarm, {
                if (index < 0) return@newAlertDialog
                // Works on a copy, so alarmClockList itself is not changed.
                val remaining = alarmClockList.toMutableList().apply { removeAt(index) }
                // Sends 1, the remaining count and the list, then pops once that call returns
                // inside the task.
                runTask(
                    { JiAiFSeriesNetworkService.setAlarmClock(1, remaining.size, remaining);pop() },
                    null,
                    { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
            })
        }
        typeLayout.setOnClickListener {
            val dialog = ListDialogFragment(typeList,
                {
                    alarmClockType.setText(typeList[it])
                    typeId = it + 1
                },
                {
                    // Turns each string resource id in typeList into the text shown in the list.
                    this.forString()
                })
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            dialog.show(parentFragmentManager, javaClass.simpleName)
        }
        saveSetting.setOnClickListener {
            val week = StringBuilder()
            val hour = hourPicker.currentItem
            val minute = minutePicker.currentItem
            checkBoxLayout.children.forEachIndexed { index, view ->
                (view as CheckBox).let {
                    if (it.isChecked) {
                        // The first box stands for day 7 and box n for day n, so checking boxes 0
                        // and 3 gives "73".
                        week.append((if (index == 0) 7 else index).toString())
                    }
                }
            }
            if (week.isEmpty()) {
                ToastKit.show(R.string.plz_set_repeat_mode)
            } else {
                // Pads both parts to two digits, so 7:05 gives "0705"; initWheelView reads this
                // back with substring(0, 2) and substring(2).
                val timeStr = "${if (hour > 9) hour else "0${hour}"}${if (minute > 9) minute else "0${minute}"}"

                val newAlarmClock = JiAiAlarmClock(timeStr, week.toString(), 1, typeId)
                // An edited alarm is removed and its replacement added at the end, so editing
                // moves it to the last position.
                val newList = mutableListOf<JiAiAlarmClock>().run {
                    addAll(alarmClockList)
                    if (index >= 0) {
                        removeAt(index)
                    }
                    add(newAlarmClock)
                    this
                }
                runTask(
                    JiAiFSeriesAlarmClockDetailFragmentBindEventClosure4x2(newList, this),
                    null,
                    JiAiFSeriesAlarmClockDetailFragmentBindEventClosure4x3(this),
                    JiAiFSeriesAlarmClockDetailFragmentBindEventClosure4x4(this)
                )
            }
        }
    }

    override fun doExtra() {
        val model = DeviceConfigMMKV.jiAiFSettings?.remind2
        // With no stored string, or a '0' as its third character, the wheels get defaults and
        // alarmClockList stays empty.
        if (model.isNullOrEmpty() || model[2] == '0') {
            initWheelView()
            return
        }
        JiAiFSeriesNetworkService.getTotalAlarmClockByString(model!!).let {
            alarmClockList = it.alarmClockList.toMutableList()
            initWheelView(if (index >= 0) alarmClockList[index] else null)
        }

    }

    private fun initWheelView(currentAlarmClock: JiAiAlarmClock? = null) {
        hourPicker.apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            adapter = ArrayWheelAdapter((0..23).toMutableList())
            // The adapter starts at 0, so the item index equals the hour; a new alarm defaults to
            // 12:30.
            currentItem = currentAlarmClock?.time?.substring(0, 2)?.toInt() ?: 12
            requestLayout()
        }
        minutePicker.apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            adapter = ArrayWheelAdapter((0..59).toMutableList())
            currentItem = currentAlarmClock?.time?.substring(2)?.toInt() ?: 30
            requestLayout()
        }
        // A new alarm falls back to the typeId field, which starts at 1.
        alarmClockType.text = when (currentAlarmClock?.typeId ?: typeId) {
            1 -> R.string.remind_take_medicine.forString()
            2 -> R.string.drink_remind.forString()
            3 -> R.string.sedentary_remind.forString()
            else -> ""
        }
        if (currentAlarmClock == null) return
        // Keeps the loaded type when the user saves without choosing a new one.
        typeId = currentAlarmClock.typeId
        // Each character is one day digit, mapped back to its box by the reverse of the save loop.
        currentAlarmClock.week.let {
            for (i in it.indices) {
                // day 7 (Sunday) is the first check box
                val index = if (it[i].toString().toInt() == 7) 0 else it[i].toString().toInt()
                (checkBoxLayout.children.elementAt(index) as CheckBox).isChecked = true
            }
        }
    }
}
