/*
 * Shows a full-width month calendar pinned to the bottom of the screen, lets the user tap a day no
 * later than today, and passes that Calendar to a callback before closing. newSelectedDateDialog
 * fills in the measure item type, user id, default date and callback. initialize and doExtra then
 * show the month of the default date, or of today, and load marked days for it. Each month change,
 * from swiping or from the arrow buttons, updates the header and fetches "/measure/hasRiskDate"
 * for the first day of that month. The returned record dates become scheme marks on the
 * CalendarView.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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

class RagingCalendarDialogFragment : CommonDialogFragment() {

    /**
     * Set again on every onStart. The future-day intercept reads it at tap time, so it is the
     * cutoff for which days can be picked.
     */
    private lateinit var today: java.util.Calendar
    private var defaultDate: Calendar? = null
    private var onSelectedDate: ((Calendar) -> Unit)? = null
    /**
     * If left empty, fetchHasMeasuredDate returns before sending any request, so no days are
     * marked.
     */
    var measureItemType = ""
    private var uId = ""

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val window: Window? = dialog.window
            if (null != window) {
                // Uses the full screen width and keeps the current height; the gravity below pins
                // the dialog to the bottom.
                window.setLayout(
                    GlobalVar.obtain().screenWith,
                    window.attributes.height
                )
                window.setGravity(Gravity.BOTTOM)
            }
        }
        today = java.util.Calendar.getInstance()
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_calendar_view
    }

    override fun initialize() {
        // The header shows the default date's year and month. Without a default it falls back to
        // today, adding 1 to TimeKit's month, the same adjustment doExtra makes.
        defaultDate?.also {
            requireView().findViewById<TextView>(R.id.selectedDate)
                .text = "${it.year} / ${it.month}"
        } ?: let {
            requireView().findViewById<TextView>(R.id.selectedDate)
                .text = "${TimeKit.getYear(today)} / ${TimeKit.getMonth(today) + 1}"
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.previousDate).setOnClickListener { moveToPreviousMonth() }
        requireView().findViewById<ImageView>(R.id.nextDate).setOnClickListener { moveToNextMonth() }
        requireView().findViewById<ImageView>(R.id.closeDialog).setOnClickListener { dismiss() }

        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
                // Days after today can't be picked
                override fun onCalendarIntercept(calendar: Calendar): Boolean {
                    // Both sides are compared as eight-digit yyyyMMdd numbers, so integer order
                    // equals date order, and any later day gives a larger number and is blocked.
                    // This relies on the calendar's string form being that same eight-digit form.
                    return "$calendar".toInt() > TimeKit.toPatternString(today.timeInMillis, "yyyyMMdd").toInt()
                }

                override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {

                }

            })

        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnMonthChangeListener { year, month ->
                requireView().findViewById<TextView>(R.id.selectedDate)
                    .text = "$year / $month"
                // The query date is the 1st of the month now shown, in yyyy-MM-dd form, so each
                // month change reloads the marks for that month.
                fetchHasMeasuredDate(
                    TimeKit.toPatternString(Calendar().apply {
                      this.year = year
                      this.month = month
                      this.day = 1
                    }.timeInMillis, "yyyy-MM-dd"),
                    uId
                )
            }

        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar) {
                }

                override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                    // Only a user tap reports the day and closes the dialog; a selection reported
                    // with isClick false leaves it open.
                    if (isClick) {
                        onSelectedDate?.invoke(calendar)
                        dismiss()
                    }
                }

            })
    }

    override fun doExtra() {
        // Scrolls to the default date without animation and loads marks for its month. Without a
        // default, it uses today with the same +1 month adjustment as initialize.
        defaultDate?.also {
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .scrollToCalendar(
                    it.year,
                    it.month,
                    it.day,
                    false
                )
            fetchHasMeasuredDate(
                TimeKit.toPatternString(it.timeInMillis, "yyyy-MM-dd"),
                uId
            )
        } ?: let {
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .scrollToCalendar(
                    TimeKit.getYear(today),
                    TimeKit.getMonth(today) + 1,
                    TimeKit.getDayOfMonth(today),
                    false
                )
            fetchHasMeasuredDate(
                TimeKit.toPatternString(today.timeInMillis, "yyyy-MM-dd"),
                uId
            )
        }
    }

    private fun moveToPreviousMonth() {
        val selectedCalendar =
            requireView().findViewById<CalendarView>(R.id.calendarView).selectedCalendar
        // Steps back from the selected day's month, wrapping January to December of the previous
        // year (year Y, month 1 becomes Y-1, month 12). The month listener then updates the header
        // and fetches again.
        if (selectedCalendar.month == 1) {
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .scrollToCalendar(selectedCalendar.year - 1, 12, 1, true, true)
        } else {
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .scrollToCalendar(
                    selectedCalendar.year,
                    selectedCalendar.month - 1,
                    1,
                    true,
                    true
                )
        }
    }

    private fun moveToNextMonth() {
        val selectedCalendar =
            requireView().findViewById<CalendarView>(R.id.calendarView).selectedCalendar
        // Mirrors moveToPreviousMonth: December wraps to January of the next year, and the target
        // is always day 1.
        if (selectedCalendar.month == 12) {
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .scrollToCalendar(selectedCalendar.year + 1, 1, 1, true, true)
        } else {
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .scrollToCalendar(
                    selectedCalendar.year,
                    selectedCalendar.month + 1,
                    1,
                    true,
                    true
                )
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun fetchHasMeasuredDate(date: String, uId: String) {
        if (measureItemType.isEmpty()) return
        runTask({
            // Tries the network first and reads rxhttp's cache if the request fails; the body is
            // parsed as an array of CalendarScheme.
            val schemes = getRequest(
                "/measure/hasRiskDate",
                hashMapOf<String, Any>(
                    "date" to date,
                    "uid" to uId,
                    "measureItemType" to measureItemType
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyArrayParser<CalendarScheme>(typeOf<CalendarScheme>().javaType))
                .await()
            // Keyed by recordDate, so duplicate dates merge into one mark. addSchemeDate matches
            // these keys against days, so recordDate must be in the calendar's own string form.
            val dateRecord = hashMapOf<String?, Calendar>()
            schemes.forEach {
                dateRecord[it.recordDate] = Calendar().apply {
                    this.setScheme(it.recordDate)
                }
            }
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .addSchemeDate(dateRecord)
        }, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newSelectedDateDialog(
            measureItemType: String,
            uId: String,
            defaultDate: Calendar,
            onSelectedBlock: ((Calendar) -> Unit)
        ): CommonDialogFragment {
            // Creates the instance by reflection, applies the no-frame style, and sets the fields
            // directly on the instance rather than through arguments.
            return RagingCalendarDialogFragment::class.java.newInstance().also {
                it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                it.measureItemType = measureItemType
                it.uId = uId
                it.defaultDate = defaultDate
                it.onSelectedDate = onSelectedBlock
            }
        }
    }
}
