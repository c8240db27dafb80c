// Stand-in for jkit's top-level time extensions; each delegates to TimeKit.
package com.jstudio.jkit

import java.util.Calendar

fun toPatternString(time: Long, pattern: String): String = TimeKit.toPatternString(time, pattern)

@JvmName("longToPatternString")
fun Long.toPatternString(pattern: String): String = TimeKit.toPatternString(this, pattern)

fun Calendar.toPatternString(pattern: String): String = TimeKit.toPatternString(this, pattern)

fun Calendar.getYear(): Int = TimeKit.getYear(this)

fun Calendar.getMonth(): Int = TimeKit.getMonth(this)

fun Calendar.getDayOfMonth(): Int = TimeKit.getDayOfMonth(this)

fun Calendar.getHourOfDay(): Int = TimeKit.getHourOfDay(this)

fun Calendar.getMinute(): Int = TimeKit.getMinute(this)

fun Calendar.setHourOfDay(hour: Int): Calendar = TimeKit.setHourOfDay(this, hour)

fun Calendar.setMinute(minute: Int): Calendar = TimeKit.setMinute(this, minute)

fun Calendar.setToMin(field: Int): Calendar = TimeKit.setToMin(this, field)

fun Calendar.setToMax(field: Int): Calendar = TimeKit.setToMax(this, field)

fun Calendar.startTimeInMillisOfToday(): Long = TimeKit.startTimeInMillisOfToday(this)

fun Calendar.endTimeInMillisOfToday(): Long = TimeKit.endTimeInMillisOfToday(this)

fun Calendar.isSameDay(other: Calendar): Boolean = TimeKit.isSameDay(this, other)

fun Calendar.isSameWeek(other: Calendar): Boolean = TimeKit.isSameWeek(this, other)
