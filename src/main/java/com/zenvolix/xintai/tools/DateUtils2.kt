package com.zenvolix.xintai.tools

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date text and day bounds in the device's time zone. Parsing failures give 0.
 */
object DateUtils2 {

    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    fun format(date: Date, pattern: String): String = format(date.time, pattern)

    fun format(calendar: Calendar, pattern: String): String = format(calendar.timeInMillis, pattern)

    fun formatTime(millis: Long, pattern: String): String = format(millis, pattern)

    fun formatDate(millis: Long, pattern: String): String = format(millis, pattern)

    fun formatMillis(millis: Long, pattern: String): String = format(millis, pattern)

    fun formatCalendar(calendar: Calendar, pattern: String): String = format(calendar.timeInMillis, pattern)

    fun parse(text: String, pattern: String): Long =
        runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time }.getOrNull() ?: 0L

    fun parseDate(text: String?, pattern: String): Long = if (text == null) 0L else parse(text, pattern)

    fun parseMillis(text: String, pattern: String): Long = parse(text, pattern)

    fun parseToMillis(text: String, pattern: String): Long = parse(text, pattern)

    fun toMillis(text: String, pattern: String): Long = parse(text, pattern)

    // 00:00:00.000 of the calendar's day; the calendar itself is left unchanged.
    fun startOfDay(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    // 23:59:59.999 of the calendar's day.
    fun endOfDay(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.timeInMillis

    fun startOfDayMillis(calendar: Calendar): Long = startOfDay(calendar)

    fun dayStart(calendar: Calendar): Long = startOfDay(calendar)

    fun dayEnd(calendar: Calendar): Long = endOfDay(calendar)

    fun getHour(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

    fun getYear(calendar: Calendar): Int = calendar.get(Calendar.YEAR)

    fun setYear(calendar: Calendar, year: Int) = calendar.set(Calendar.YEAR, year)
}
