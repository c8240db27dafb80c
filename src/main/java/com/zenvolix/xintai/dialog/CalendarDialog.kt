/*
 * Shows a date picker limited to the last two years up to now, and hands the chosen day back as
 * epoch milliseconds through onDateConfirmed. initData sets the start date and the bounds, then
 * lets viewSetup adjust the view. Each tap on a day rewrites the view's date, and confirm reads it
 * from there.
 */
package com.zenvolix.xintai.dialog

import android.view.LayoutInflater
import android.widget.CalendarView
import app.support.BaseDialogFragment
import app.ui.binding.CalendarSelectBinding
import com.zenvolix.xintai.tools.AppLogger
import java.util.Calendar

class CalendarDialog : BaseDialogFragment<CalendarSelectBinding>() {

    var onDateConfirmed: ((date: Long) -> Unit)? = null
    /**
     * Zero or negative means no preset, and initData replaces it with the current time.
     */
    var selectedDate: Long = 0L
    var viewSetup: ((binding: CalendarView) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater): CalendarSelectBinding {
        return CalendarSelectBinding.inflate(inflater)
    }

    override fun initListener() {
        withBinding {
            cancel.setOnClickListener { dismiss() }
            calendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->
                updateDate(view, year, month, dayOfMonth)
            }
            confirm.setOnClickListener {
                onDateConfirmed?.invoke(calendarView.date)
                dismiss()
            }
        }
    }

    override fun initData() {
        val calendarInstance = Calendar.getInstance()
        if (selectedDate <= 0) {
            selectedDate = calendarInstance.timeInMillis
        }
        withBinding {
            calendarView.date = selectedDate
            // Both bounds come from the moment the dialog fills its data: future days cannot be
            // picked, and the minimum is that same moment two years earlier.
            calendarView.maxDate = calendarInstance.timeInMillis
            val minCalendarInstance = Calendar.getInstance()
            minCalendarInstance.add(Calendar.YEAR, -2)
            calendarView.minDate = minCalendarInstance.timeInMillis
            viewSetup?.invoke(calendarView)
        }
    }

    private fun updateDate(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        AppLogger.i(javaClass.simpleName, "$year-$month-$dayOfMonth")
        val calendar = Calendar.getInstance()
        // set keeps the current time of day, so tapping a day at 14:30 stores that day at 14:30
        // local time; month is zero-based, as CalendarView passes it.
        calendar.set(year, month, dayOfMonth)
        withBinding {
            calendarView.date = calendar.timeInMillis
        }
    }

}
