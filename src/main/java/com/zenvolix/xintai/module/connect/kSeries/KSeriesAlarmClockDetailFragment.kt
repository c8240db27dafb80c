/*
 * Edits one alarm out of a list passed in the fragment arguments and sends the whole list back to
 * the device. The alarm at the given index is copied into `temp`. Its time is shown on two cyclic
 * wheels, and its repeat mode on two radio buttons plus a row of day check boxes. Click listeners
 * keep the radio buttons and the check boxes mutually exclusive, and the repeat mode is later read
 * back from whichever controls are checked. On save, the copy replaces the list entry and the
 * serialized list is sent inside `runTask`. The fragment pops with `RESULT_OK` after
 * `setAlarmClock` returns.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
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

class KSeriesAlarmClockDetailFragment : CommonFragment() {
    override fun setViewLayout(): Int {
        return R.layout.fragment_alarm_detail
    }

    /**
     * Falls back to index 0 when no arguments were passed.
     */
    private val position by lazy {
        arguments?.getInt("arg1") ?: 0
    }

    private val list by lazy {
        arguments?.getParcelableArrayList<FSeriesAlarm>("arg2")
    }

    /**
     * Edits go to this fresh copy, not the list entry. Backing out without saving therefore leaves
     * `list` as it was received.
     */
    private val temp by lazy { FSeriesAlarm(list?.get(position)?.origin) }

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        initWheelView()
        // Repeat codes: "1" is once, "2" is every day, "3" is custom days. Any other value leaves
        // the controls as the layout sets them.
        when (temp.repeatMode) {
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
                // Each character of `repeatDate` maps to one check box in layout order, and a '1'
                // checks it. For example, "1000001" checks the first and last boxes.
                temp.repeatDate?.let {
                    var j = 0
                    for (i in it.indices) {
                        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).getChildAt(j++).let { checkBox ->
                            (checkBox as CheckBox).isChecked = "1" == it[i].toString()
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

        requireView().findViewById<RadioButton>(R.id.once).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
            clearCustomOption()
        }

        requireView().findViewById<RadioButton>(R.id.everyday).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.once).isChecked = false
            clearCustomOption()
        }

        // Ticking a day box unchecks both radio buttons, so `getRepeatMode` then reports "3".
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).children.forEach {
            it.setOnClickListener { view ->
                requireView().findViewById<RadioButton>(R.id.once).isChecked = false
                requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
            }
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val time = getTime()
            val mode = getRepeatMode()
            if ("3" == mode) {
                val date = getRepeatDate()
                // A custom mode with no day ticked is rejected with a toast, and nothing is stored
                // or sent.
                if (date.contains("1")) {
                    temp.repeatDate = date
                } else {
                    ToastKit.show(R.string.plz_set_repeat_mode)
                    return@setOnClickListener
                }
            } else {
                // Once and every-day modes carry no day string.
                temp.repeatDate = null
            }
            temp.time = time
            temp.repeatMode = mode
            // Only this entry changes, but the whole list is serialized and sent in one call.
            list?.set(position, temp)
            list?.let {
                val array = FSeriesAlarm.toRawStringArray(it)
                LogKit.d(javaClass.simpleName, array.toString())
                runTask(this,
                    block = {
                        KSeriesNetworkService.setAlarmClock(array)
                        showIconToast(R.string.save_successful, R.drawable.ic_done)
                        setFragmentResult(Activity.RESULT_OK, null)
                        pop()
                    },
                    onStart = {
                        showProgressDialog(R.string.operating)
                    },
                    onFinally = {
                        dismissProgressDialog()
                    }
                )
            }
        }
    }

    private fun clearCustomOption() {
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).children.forEach {
            (it as CheckBox).isChecked = false
        }
    }

    private fun getTime(): String {
        val hour = requireView().findViewById<WheelView>(R.id.hourPicker).currentItem
        val minute = requireView().findViewById<WheelView>(R.id.minutePicker).currentItem
        // Zero-pads both parts. Hour 7 and minute 5 give "07:05".
        return "${if (hour < 10) "0$hour" else hour.toString()}:${if (minute < 10) "0$minute" else minute.toString()}"
    }

    /**
     * "once" takes precedence over "everyday". With neither checked, the mode is custom ("3").
     */
    private fun getRepeatMode(): String {
        val once = requireView().findViewById<RadioButton>(R.id.once).isChecked
        val everyDay = requireView().findViewById<RadioButton>(R.id.everyday).isChecked
        if (once)
            return "1"
        if (everyDay)
            return "2"
        return "3"
    }

    // One '1' or '0' per check box, in layout order
    private fun getRepeatDate(): String {
        val builder = StringBuilder()
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).children.forEach {
            builder.append(if ((it as CheckBox).isChecked) "1" else "0")
        }
        return builder.toString()
    }

    private fun initWheelView() {
        // Expects "HH:mm". A missing time, a missing part or a non-numeric part falls back to
        // 12:30; for example, "08:xx" gives hour 8 and minute 30.
        val hourFromTemp =
            temp.time?.split(":")?.let {
                it.getOrNull(0)?.toIntOrNull() ?: 12
            } ?: 12
        val minuteFromTemp =
            temp.time?.split(":")?.let {
                it.getOrNull(1)?.toIntOrNull() ?: 30
            } ?: 30
        requireView().findViewById<WheelView>(R.id.hourPicker).apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            // Items run from 0 to 23, so the wheel index equals the hour. That lets `getTime` use
            // `currentItem` directly.
            adapter = ArrayWheelAdapter((0..23).toMutableList())
            currentItem = hourFromTemp
            requestLayout()
        }
        requireView().findViewById<WheelView>(R.id.minutePicker).apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            // Likewise, minute index equals minute value, 0 to 59.
            adapter = ArrayWheelAdapter((0..59).toMutableList())
            currentItem = minuteFromTemp
            requestLayout()
        }
    }
}
