/*
 * Edits one alarm for a G-series device and sends it through GSeriesBleService. The fragment keeps
 * two pieces of shared state in step: temp, the alarm being edited, and calendar, its full date
 * and time. In edit mode, doExtra relies on initialize having already filled temp from the "arg1"
 * argument. doExtra then fills the radio buttons, the seven day checkboxes and the hour and minute
 * wheels. The listeners set up in bindEvent rewrite both temp and calendar, and save checks them
 * before calling the add or modify method, as the "operateAction" argument selects.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.entity.GSeriesAlarm2
import com.zenvolix.xintai.tools.newAlertDialog
import com.contrarywind.view.WheelView
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.evmero.protocol.model.settings.Alarm2Setting
import java.util.Calendar

class GSeriesAlarmClockDetailFragment : CommonFragment() {

    /**
     * Elvis binds tighter than ==, so this reads (getInt ?: 1) == 1. Missing arguments mean create
     * mode. A missing key makes getInt return 0, which means edit mode, as does a value such as 2.
     */
    private val isCreate: Boolean by lazy {
        arguments?.getInt("operateAction") ?: 1 == 1
    }

    /**
     * Null only in edit mode when the argument is absent; doExtra then shows no_data and closes.
     */
    var temp: GSeriesAlarm2? = null

    /**
     * Holds the date and time that save checks a one-off alarm against.
     */
    val calendar = Calendar.getInstance()

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        temp = arguments?.getParcelable("arg1")
    }

    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Picking "once" clears the other options and offers dates from today up to one year
        // ahead. The lines after show mark the alarm as one-off with the calendar's existing date,
        // separately from the picker callback.
        requireView().findViewById<RadioButton>(R.id.once).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
            clearCustomOption()
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            endCalendar.add(Calendar.YEAR, 1)
            DatePickerDialogFragment.show(
                parentFragmentManager,
                null,
                startCalendar,
                endCalendar
            ) { date ->
                val dateStr = TimeKit.toPatternString(date, "yyyy-MM-dd")
                requireView().findViewById<RadioButton>(R.id.once).text = dateStr
                // Taking the date from the picker, then restoring the alarm's hour and minute,
                // keeps the future-time check on save tied to the chosen time.
                this.calendar.time = date
                temp?.apply {
                    TimeKit.setHourOfDay(this@GSeriesAlarmClockDetailFragment.calendar, hour)
                    TimeKit.setMinute(this@GSeriesAlarmClockDetailFragment.calendar, minute)
                    this.setUnRepeat(dateStr)
                }
            }
            val dateStr = TimeKit.toPatternString(calendar, "yyyy-MM-dd")
            requireView().findViewById<RadioButton>(R.id.once).text = dateStr
            temp?.apply {
                TimeKit.setHourOfDay(calendar, hour)
                TimeKit.setMinute(calendar, minute)
                this.setUnRepeat(dateStr)
            }
        }

        requireView().findViewById<RadioButton>(R.id.everyday).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.once).isChecked = false
            clearCustomOption()
            temp?.apply {
                // Seven flags, one per checkbox, all set.
                this.setRepeat("1111111")
            }
        }

        // CheckBox toggles itself before its click listener runs, so the string read here already
        // includes the tap. Ticking only the first and third boxes gives "1010000".
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).children.forEach { view ->
            view.setOnClickListener {
                requireView().findViewById<RadioButton>(R.id.once).isChecked = false
                requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
                temp?.apply {
                    this.setRepeat(getRepeatDate())
                }
            }
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // A valid alarm has a ten-character "yyyy-MM-dd"-style date, where "0000-00-00" also
            // counts, and exactly seven repeat flags.
            temp?.let { alarm ->

                if (alarm.unRepeatDate.length != 10 || alarm.repeatStatus.length != 7) {
                    ToastKit.show(R.string.param_not_correct)
                    return@setOnClickListener
                }

                // a one-off alarm must be at least a minute in the future
                if (!alarm.isRepeat && calendar.timeInMillis < System.currentTimeMillis() + 1000L * 60L) {
                    ToastKit.show(R.string.choose_future_time)
                    return@setOnClickListener
                }

                val amc = alarm.toOrigin()

                // Both branches close the fragment right after sending.
                if (isCreate) {
                    GSeriesBleService.addAlarm2(amc)
                    pop()
                } else {
                    GSeriesBleService.modifyAlarmClock2(amc)
                    pop()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.delete).setOnClickListener {
            // Only a non-negative id is sent for deletion, but the dialog's action closes the
            // fragment either way.
            newAlertDialog(R.string.sure_to_del_this_alarm, {
                temp?.let { alarm ->
                    if (alarm.id >= 0) {
                        GSeriesBleService.deleteAlarm2(alarm.toOrigin())
                    }
                }
                pop()
            })
        }

    }

    override fun doExtra() {
        if (isCreate) {
            // A new alarm starts on the next day at the current hour and minute, as a one-off with
            // "0000000" repeat flags. A new alarm cannot be deleted, so the delete button is
            // hidden.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val alarm2 = GSeriesAlarm2()
            temp = alarm2
            alarm2.initContent(
                Alarm2Setting(
                    TimeKit.getHourOfDay(calendar),
                    TimeKit.getMinute(calendar),
                    "0000000",
                    0,
                    TimeKit.toPatternString(calendar, "yyyy-MM-dd"),
                    true
                )
            )
            UIKit.gone(requireView().findViewById<TextView>(R.id.delete))
        } else {
            val alarm = temp
            if (alarm == null) {
                ToastKit.show(R.string.no_data)
                pop()
                return
            }
            // A repeating alarm has no own date, so the calendar moves to the next day at its
            // time. A one-off alarm takes its stored date.
            if (alarm.isRepeat) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                TimeKit.setTime(calendar, alarm.hour, alarm.minute)
            } else {
                calendar.set(
                    alarm.year,
                    alarm.month,
                    alarm.day,
                    alarm.hour,
                    alarm.minute
                )
            }
        }

        val repeat = temp?.repeatStatus ?: ""
        val unRepeat = temp?.unRepeatDate ?: ""

        requireView().findViewById<RadioButton>(R.id.once).isChecked = false
        requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
        clearCustomOption()
        // Only two shapes are shown: repeat flags with the "0000-00-00" date, or a one-off date
        // with "0000000". Any other mix leaves every option unchecked. For example, "0100010"
        // ticks the second and sixth boxes.
        if (unRepeat == "0000-00-00" && repeat.contains("1")) {
            requireView().findViewById<RadioButton>(R.id.once).text = getString(R.string.once)
            if (repeat == "1111111") {
                requireView().findViewById<RadioButton>(R.id.everyday).isChecked = true
            } else {
                for (j in repeat.indices) {
                    requireView().findViewById<LinearLayout>(R.id.checkBoxLayout)
                        .getChildAt(j)
                        .let {
                            (it as CheckBox).isChecked = "1" == repeat[j].toString()
                        }
                }
            }
        } else if (unRepeat != "0000-00-00" && repeat == "0000000") {
            requireView().findViewById<RadioButton>(R.id.once).isChecked = true
            requireView().findViewById<RadioButton>(R.id.once).text = unRepeat
        }


        initWheelView()

    }

    /**
     * Every child of checkBoxLayout is cast to CheckBox, so a child of another type would throw
     * here.
     */
    private fun clearCustomOption() {
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).children.forEach { v ->
            (v as CheckBox).isChecked = false
        }
    }

    /**
     * Flags follow the child order, so the layout order fixes which position means which day. The
     * length equals the child count, and save accepts only seven.
     */
    private fun getRepeatDate(): String {
        val sb = StringBuilder()
        requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).children.forEach { v ->
            sb.append(if ((v as CheckBox).isChecked) "1" else "0")
        }
        return sb.toString()
    }

    private fun initWheelView() {

        requireView().findViewById<WheelView>(R.id.hourPicker).run {
            setTextSize(20f)
            setTextColorCenter(
                ResKit.forAttrColor(
                    supportActivity,
                    R.attr.colorPrimary
                )
            )
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            // The items run 0..23, so a wheel index equals the hour and the listener uses it
            // directly. The wheel starts at 12 when temp is null.
            adapter = ArrayWheelAdapter((0..23).toList())
            currentItem = temp?.hour ?: 12
            requestLayout()
            setOnItemSelectedListener { index ->
                TimeKit.setHourOfDay(calendar, index)
                temp?.hour = index
            }
        }

        requireView().findViewById<WheelView>(R.id.minutePicker).run {
            setTextSize(20f)
            setTextColorCenter(
                ResKit.forAttrColor(
                    supportActivity,
                    R.attr.colorPrimary
                )
            )
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            setCyclic(true)
            // The items run 0..59, so a wheel index equals the minute. The wheel starts at 30 when
            // temp is null.
            adapter = ArrayWheelAdapter((0..59).toList())
            currentItem = temp?.minute ?: 30
            requestLayout()
            setOnItemSelectedListener { index ->
                TimeKit.setMinute(calendar, index)
                temp?.minute = index
            }
        }

    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_alarm2_detail
    }

}
