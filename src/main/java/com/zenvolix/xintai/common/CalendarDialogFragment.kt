/*
 * Presents a bottom-anchored month calendar from which the user picks today or an earlier day,
 * with days that have measurement records marked. newSelectedDateDialog fills the private fields,
 * onStart sizes the window and captures today, and the overridden hooks set the month header, wire
 * the arrows and listeners, and scroll to the starting day. Both the initial scroll and each month
 * change call fetchHasMeasuredDate, which sends a date to the measured-date endpoint and marks
 * every returned record date as a scheme. A clicked, allowed day is handed to the callback and the
 * dialog closes.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.CalendarScheme
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jstudio.jkit.TimeKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CalendarDialogFragment : CommonDialogFragment() {

    /**
     * Day the calendar opens on; when null, the header and the initial scroll fall back to today.
     */
    private var defaultDate: Calendar? = null

    /**
     * Assigned in onStart; the null-defaultDate branches of initialize and doExtra and the
     * future-day check read it, so they need onStart to have run first.
     */
    private lateinit var today: java.util.Calendar

    private var onSelectedDate: ((Calendar) -> Unit)? = null

    /**
     * When left empty, fetchHasMeasuredDate returns without a request, so no days get marked.
     */
    private var measureItemType: String = ""

    private var uId: String = ""

    private var deviceModelDuid: String = ""

    private var deviceUuid: String = ""


    companion object {

        fun newSelectedDateDialog(
            measureItemType: String,
            uId: String,
            defaultDate: Calendar,
            deviceModelDuid: String = "",
            deviceUuid: String = "",
            onSelectedBlock: (Calendar) -> Unit,
        ): CommonDialogFragment {
            return CalendarDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                this.measureItemType = measureItemType
                this.uId = uId

                this.defaultDate = defaultDate
                this.deviceModelDuid = deviceModelDuid
                this.deviceUuid = deviceUuid
                this.onSelectedDate = onSelectedBlock
            }
        }

    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Stretches the window to the full screen width while keeping its current height.
                window.setLayout(
                    GlobalVar.obtain().screenWith,
                    window.attributes.height,
                )
                window.setGravity(Gravity.BOTTOM)
            }
        }

        today = java.util.Calendar.getInstance()

    }

    override fun setViewLayout(): Int = R.layout.dialog_fragment_calendar_view

    override fun initialize() {
        defaultDate?.let {
            requireView().findViewById<TextView>(R.id.selectedDate).text = "${it.year} / ${it.month}"
        } ?: run {
            // The +1 moves TimeKit's month into the 1–12 numbering that the calendar view uses,
            // which moveToPreviousMonth and moveToNextMonth also assume.
            requireView().findViewById<TextView>(R.id.selectedDate).text =
                "${TimeKit.getYear(today)} / ${TimeKit.getMonth(today) + 1}"
        }
    }


    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.previousDate).setOnClickListener {
            moveToPreviousMonth()
        }

        requireView().findViewById<ImageView>(R.id.nextDate).setOnClickListener {
            moveToNextMonth()
        }

        requireView().findViewById<ImageView>(R.id.closeDialog).setOnClickListener {
            dismiss()
        }

        // Dates after today cannot be selected
        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
                override fun onCalendarIntercept(calendar: Calendar): Boolean {
                    // Both sides are eight-digit yyyyMMdd numbers, so a later day always compares
                    // larger; returning true blocks any day after today, while today itself stays
                    // selectable.
                    return calendar.toString().toInt() > TimeKit.toPatternString(today.timeInMillis, "yyyyMMdd").toInt()
                }

                override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {

                }

            })

        requireView().findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener { year, month ->
            requireView().findViewById<TextView>(R.id.selectedDate).text = "$year / $month"

            // Builds day 1 of the newly shown month, so the fetch below sends that month's first
            // date; a change to month 3 sends day 01 of month 3.
            val parsedCalendar = Calendar().apply {
                this.year = year
                this.month = month
                this.day = 1
            }

            fetchHasMeasuredDate(TimeKit.toPatternString(parsedCalendar.timeInMillis, "yyyy-MM-dd"), uId)

        }

        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                    // Only selections reported as clicks pass the day to the callback and close
                    // the dialog; others are ignored.
                    if (isClick) {
                        onSelectedDate?.invoke(calendar)
                        dismiss()
                    }
                }

                override fun onCalendarOutOfRange(calendar: Calendar) {

                }
            })
    }


    override fun doExtra() {
        defaultDate?.let {
            // Jumps without animation to the default day and requests marks using that day's own
            // date, not the first of its month.
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToCalendar(it.year, it.month, it.day, false)

            fetchHasMeasuredDate(TimeKit.toPatternString(it.timeInMillis, "yyyy-MM-dd"), uId)
        } ?: run {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToCalendar(
                TimeKit.getYear(today),
                TimeKit.getMonth(today) + 1,
                TimeKit.getDayOfMonth(today),
                false
            )

            fetchHasMeasuredDate(TimeKit.toPatternString(today.timeInMillis, "yyyy-MM-dd"), uId)
        }

    }


    private fun moveToPreviousMonth() {
        requireView().findViewById<CalendarView>(R.id.calendarView).run {
            // Wraps January back to December of the previous year; the target is always day 1 of
            // the month, scrolled with animation.
            if (selectedCalendar.month == 1) {
                scrollToCalendar(selectedCalendar.year - 1, 12, 1, true, true)
            } else {
                scrollToCalendar(selectedCalendar.year, selectedCalendar.month - 1, 1, true, true)
            }
        }
    }

    private fun moveToNextMonth() {
        requireView().findViewById<CalendarView>(R.id.calendarView).run {
            // Wraps December forward to January of the next year, so month 12 of a year goes to
            // month 1 of the following one.
            if (selectedCalendar.month == 12) {
                scrollToCalendar(selectedCalendar.year + 1, 1, 1, true, true)
            } else {
                scrollToCalendar(selectedCalendar.year, selectedCalendar.month + 1, 1, true, true)
            }
        }
    }

    // Marks the days that have measurement records
    private fun fetchHasMeasuredDate(date: String, uId: String) {
        if (measureItemType.isEmpty()) {
            return
        }
        runTask({
            // The response is parsed as a list of CalendarScheme; encryption follows
            // HttpKit.encryptFlag, and the cache mode reads the cache only when the network
            // request fails.
            val schemeData = getRequest(
                "/measure/hasMeasuredDate",
                hashMapOf(
                    "date" to date,
                    "uid" to uId,
                    "measureItemType" to measureItemType,
                    "deviceModelDuid" to deviceModelDuid,
                    "deviceUuid" to deviceUuid,
                ),
                enableEncrypt = HttpKit.encryptFlag,
                enableCache = false,
                cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<CalendarScheme>(typeOf<CalendarScheme>().javaType)).await()
            // Each record date becomes both the map key and the scheme of an otherwise empty
            // Calendar; a repeated recordDate overwrites its earlier entry, and an empty response
            // adds nothing.
            val map: MutableMap<String, Calendar> = HashMap()
            for (i in schemeData) {
                val calendar = Calendar()
                calendar.scheme = i.recordDate
                map[i.recordDate] = calendar
            }

            // This touches the view after the await, so it relies on the fragment still having its
            // view when the response arrives.
            requireView().findViewById<CalendarView>(R.id.calendarView).addSchemeDate(map)
        }, null)
    }

}
