// Stand-in for jkit's TimeKit: Calendar reads, writes and formatting, as members and as extensions.
package com.jstudio.jkit

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeKit {

    fun toPatternString(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    fun toPatternString(calendar: Calendar, pattern: String): String = toPatternString(calendar.timeInMillis, pattern)

    fun toPatternString(date: Date, pattern: String): String = toPatternString(date.time, pattern)

    @JvmName("longToPatternString")
    fun Long.toPatternString(pattern: String): String = toPatternString(this, pattern)

    @JvmName("calendarToPatternString")
    fun Calendar.toPatternString(pattern: String): String = toPatternString(this, pattern)

    @JvmName("dateToPatternString")
    fun Date.toPatternString(pattern: String): String = toPatternString(this, pattern)

    fun time2Date(time: Long): String = toPatternString(time, "yyyy-MM-dd")

    fun getTimeLong(): Long = System.currentTimeMillis()

    fun isDaytime(): Boolean = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 6 until 18

    fun getYear(calendar: Calendar): Int = calendar.get(Calendar.YEAR)

    @JvmName("calendarGetYear")
    fun Calendar.getYear(): Int = get(Calendar.YEAR)

    fun getMonth(calendar: Calendar): Int = calendar.get(Calendar.MONTH)

    fun getDayOfMonth(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)

    fun getDay(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)

    fun getHourOfDay(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

    fun getMinute(calendar: Calendar): Int = calendar.get(Calendar.MINUTE)

    fun getSecond(calendar: Calendar): Int = calendar.get(Calendar.SECOND)

    fun setYear(calendar: Calendar, year: Int): Calendar = calendar.apply { set(Calendar.YEAR, year) }

    @JvmName("calendarSetYear")
    fun Calendar.setYear(year: Int): Calendar = setYear(this, year)

    fun setHourOfDay(calendar: Calendar, hour: Int): Calendar = calendar.apply { set(Calendar.HOUR_OF_DAY, hour) }

    fun setMinute(calendar: Calendar, minute: Int): Calendar = calendar.apply { set(Calendar.MINUTE, minute) }

    /** month is 0-based, as in Calendar. */
    fun setDate(calendar: Calendar, year: Int, month: Int, day: Int): Calendar = calendar.apply { set(year, month, day) }

    fun setTime(calendar: Calendar, hour: Int, minute: Int): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }

    fun setTime(calendar: Calendar, hour: Int, minute: Int, second: Int, millisecond: Int): Calendar =
        setTime(calendar, hour, minute).apply {
            set(Calendar.SECOND, second)
            set(Calendar.MILLISECOND, millisecond)
        }

    /** Moves the field to its first value (the locale's first day for DAY_OF_WEEK) and every finer field to its start. */
    fun setToMin(calendar: Calendar, field: Int): Calendar = calendar.apply {
        if (field == Calendar.DAY_OF_WEEK) add(Calendar.DAY_OF_MONTH, -daysFromWeekStart(this))
        else set(field, getActualMinimum(field))
        finerFields(field).forEach { set(it, getActualMinimum(it)) }
    }

    /** Moves the field to its last value (the locale's last day for DAY_OF_WEEK) and every finer field to its end. */
    fun setToMax(calendar: Calendar, field: Int): Calendar = calendar.apply {
        if (field == Calendar.DAY_OF_WEEK) add(Calendar.DAY_OF_MONTH, 6 - daysFromWeekStart(this))
        else set(field, getActualMaximum(field))
        finerFields(field).forEach { set(it, getActualMaximum(it)) }
    }

    fun startTimeInMillisOfToday(calendar: Calendar): Long =
        setTime(calendar.clone() as Calendar, 0, 0, 0, 0).timeInMillis

    fun endTimeInMillisOfToday(calendar: Calendar): Long =
        setTime(calendar.clone() as Calendar, 23, 59, 59, 999).timeInMillis

    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    fun isSameWeek(first: Calendar, second: Calendar): Boolean =
        setToMin(first.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis ==
            setToMin(second.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis

    private fun daysFromWeekStart(calendar: Calendar): Int =
        (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7

    private fun finerFields(field: Int): List<Int> {
        val time = listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)
        return when (field) {
            Calendar.YEAR -> listOf(Calendar.MONTH, Calendar.DAY_OF_MONTH) + time
            Calendar.MONTH -> listOf(Calendar.DAY_OF_MONTH) + time
            Calendar.DAY_OF_WEEK, Calendar.DAY_OF_MONTH, Calendar.DAY_OF_YEAR -> time
            else -> time.dropWhile { it != field }.drop(1)
        }
    }
}
