/*
 * Edits one alarm chosen from a list passed in the fragment arguments, then sends the whole
 * updated list through the network service. The selected entry is copied into a working object,
 * which fills two wheel pickers and the repeat controls when the screen opens. Click listeners
 * keep the two radio buttons and the row of day check boxes mutually exclusive, so the controls
 * always describe exactly one repeat mode. On save, the controls are read back into the working
 * object, it replaces the entry at the same index, and the list is converted to raw strings and
 * sent in a background task that ends by returning RESULT_OK and popping the fragment.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesAlarm
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showIconToast
import com.contrarywind.view.WheelView
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit

class FSeriesAlarmClockDetailFragment : CommonFragment() {
    /**
     * Index of the alarm being edited; it falls back to 0 when there are no arguments.
     */
    private val position by lazy {
        arguments?.getInt("arg1") ?: 0
    }

    private val list by lazy {
        arguments?.getParcelableArrayList<FSeriesAlarm>("arg2")
    }

    /**
     * Working copy built from the selected entry's origin value; edits stay here until save puts
     * it back into the list. A null list passes null as the origin.
     */
    private val temp by lazy {
        FSeriesAlarm(list?.get(position)?.origin)
    }


    /**
     * The wheels are set up first, then the repeat controls; a repeatMode other than "1", "2" or
     * "3" leaves the controls in their layout defaults.
     */
    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)

        /**
         * 初始化选择格式
         */
        initWheelView()

        /**
         * 初始化重复方式
         */
        when(temp.repeatMode) {
            "1" -> {
                requireView().findViewById<RadioButton>(R.id.once).isChecked = true
                requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
                clearCustomOption()
            }
            "2" -> {
                requireView().findViewById<RadioButton>(R.id.once).isChecked = false
                requireView().findViewById<RadioButton>(R.id.everyday).isChecked = true
                clearCustomOption()
            }
            "3" -> {
                requireView().findViewById<RadioButton>(R.id.once).isChecked = false
                requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
                // Each character of repeatDate maps to the check box at the same child index, and
                // only "1" checks it; for example "0100000" checks only the second box.
                temp.repeatDate?.let {
                    for ((index, item) in it.withIndex()) {
                        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).getChildAt(index).let { checkBox ->
                            (checkBox as CheckBox).isChecked = "1" == item.toString()
                        }
                    }
                }
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        val onceRadioButton = requireView().findViewById<RadioButton>(R.id.once)
        // No shared group ties the radios together, so choosing "once" unchecks "everyday" and
        // every day box by hand; the "everyday" listener below mirrors this.
        onceRadioButton.setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
            clearCustomOption()
        }

        val everyday = requireView().findViewById<RadioButton>(R.id.everyday)
        everyday.setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.once).isChecked = false
            clearCustomOption()
        }
        // 遍历循环为每个CheckBox添加事件
        for (index in 0 until requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).childCount) {
            // Ticking or unticking any day box clears both radios, which makes getRepeatMode
            // report custom mode "3".
            requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).getChildAt(index).let {
                it.setOnClickListener {
                    requireView().findViewById<RadioButton>(R.id.once).isChecked = false
                    requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
                }
            }
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val time = getTime()
            val repeatMode = getRepeatMode()

            // A custom mode with no day selected, such as "0000000", shows a toast and returns
            // before anything is changed or sent.
            if ("3" == repeatMode) {
                val repeatDate = getRepeatDate()
                if (!repeatDate.contains("1")) {
                    ToastKit.show(R.string.plz_set_repeat_mode)
                    return@setOnClickListener
                }
                temp.repeatDate = repeatDate

            } else {
                // Only custom mode keeps a day string; modes "1" and "2" store null.
                temp.repeatDate = null
            }

            temp.time = time
            temp.repeatMode = repeatMode

            // A null list skips this write and the whole send below.
            list?.set(position, temp)

            list?.let {
                val alarmRaw = FSeriesAlarm.toRawStringArray(it)
                LogKit.d(this::class.java.simpleName, alarmRaw.toString())

                // The first block runs the request, toast, result and pop in order; the two
                // trailing blocks show and dismiss the progress dialog around it.
                runTask({
                    FSeriesNetworkService.setAlarmClock(alarmRaw)
                    showIconToast(R.string.save_successful, R.drawable.ic_done)
                    setFragmentResult(Activity.RESULT_OK, null)
                    pop()

                }, null, {
                    showProgressDialog(R.string.operating)
                }, {
                    dismissProgressDialog()
                })
            }
        }
    }

    private fun clearCustomOption() {
        // 取消所有CheckBox的选中
        for (index in 0 until requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).childCount) {
            requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).getChildAt(index).let {
                (it as CheckBox).isChecked = false
            }
        }
    }

    /**
     * Each wheel's adapter starts at 0, so the selected index is the value itself; hour 7 and
     * minute 5 give "07:05".
     */
    private fun getTime(): String {
        // 获取当前中间位置的文本值
        val hour = requireView().findViewById<WheelView>(R.id.hourPicker).currentItem
        val minute = requireView().findViewById<WheelView>(R.id.minutePicker).currentItem
        val hourStr = if (hour < 10) "0$hour" else hour.toString()
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()
        return "$hourStr:$minuteStr"
    }

    private fun getRepeatMode(): String {
        // Order matters: "once" wins over "everyday", and with neither checked the mode is custom
        // "3".
        return if (requireView().findViewById<RadioButton>(R.id.once).isChecked) {
            "1"
        } else if (requireView().findViewById<RadioButton>(R.id.everyday).isChecked) {
            "2"
        } else {
            "3"
        }
    }

    /**
     * Yields one character per child of the day layout, in layout order.
     */
    private fun getRepeatDate(): String {
        // 每个CheckBox选中记为1，未选中记为0
        val builder = StringBuilder()
        for (index in 0 until requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).childCount) {
            requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).getChildAt(index).let {
                builder.append(if ((it as CheckBox).isChecked) "1" else "0")
            }
        }
        return builder.toString()
    }

    private fun initWheelView() {
        val split = temp.time?.split(":")
        // A missing or non-numeric part falls back to 12:30; for example "8:x" gives hour 8 and
        // minute 30.
        val hour = split?.getOrNull(0)?.toIntOrNull() ?: 12
        val minute = split?.getOrNull(1)?.toIntOrNull() ?: 30

        // 配置小时选择器
        requireView().findViewById<WheelView>(R.id.hourPicker).also {
            it.setTextSize(20f)
            it.setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            it.setItemsVisibleCount(5)
            it.setAlphaGradient(true)
            it.setCyclic(true)
            it.adapter = ArrayWheelAdapter((0..23).toMutableList())
            // Index equals the hour because the items are 0 through 23; the minute wheel below
            // uses 0 through 59 the same way.
            it.currentItem = hour
            it.requestLayout()
        }

        // 配置分钟选择器
        requireView().findViewById<WheelView>(R.id.minutePicker).also {
            it.setTextSize(20f)
            it.setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            it.setItemsVisibleCount(5)
            it.setAlphaGradient(true)
            it.setCyclic(true)
            it.adapter = ArrayWheelAdapter((0..59).toMutableList())

            it.currentItem = minute
            it.requestLayout()
        }
    }

    /**
     * Layout whose view IDs all the lookups in this fragment depend on.
     */
    override fun setViewLayout(): Int {
        return R.layout.fragment_alarm_detail
    }
}
