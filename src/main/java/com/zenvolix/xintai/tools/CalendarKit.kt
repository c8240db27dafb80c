package com.zenvolix.xintai.tools

import java.util.Calendar
import java.util.Date

// Field access and setting on Calendar; months are zero-based as in Calendar.

@set:JvmName("updateYear")
var Calendar.year: Int
    get() = get(Calendar.YEAR)
    set(value) = set(Calendar.YEAR, value)

val Calendar.hour: Int get() = get(Calendar.HOUR_OF_DAY)

val Calendar.minute: Int get() = get(Calendar.MINUTE)

fun Calendar.hourOfDay(): Int = get(Calendar.HOUR_OF_DAY)

fun Calendar.setYear(value: Int) = set(Calendar.YEAR, value)

fun Calendar.setMonth(value: Int) = set(Calendar.MONTH, value)

fun Calendar.setDay(value: Int) = set(Calendar.DAY_OF_MONTH, value)

fun Calendar.setHour(value: Int) = set(Calendar.HOUR_OF_DAY, value)

fun Calendar.setMinute(value: Int) = set(Calendar.MINUTE, value)

fun Calendar.setDate(year: Int, month: Int, day: Int) = set(year, month, day)

fun Calendar.setTimeOfDay(hour: Int, minute: Int, second: Int, millis: Int = 0) {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, second)
    set(Calendar.MILLISECOND, millis)
}

fun Calendar.setHourMinute(hour: Int, minute: Int, second: Int = 0) = setTimeOfDay(hour, minute, second)

fun Date.format(pattern: String): String = DateUtils2.format(this, pattern)

fun Long.formatDate(pattern: String): String = DateUtils2.format(this, pattern)

@JvmName("formatDateOf")
fun formatDate(date: Date, pattern: String): String = DateUtils2.format(date, pattern)
