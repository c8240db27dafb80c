package com.zenvolix.xintai.tools

import java.util.Calendar

// Call forms of the Calendar range properties in CommonKitKt.

fun Calendar.getWeekFirstDayTime(): Long = weekFirstDayTime

fun Calendar.getWeekLastDayTime(): Long = weekLastDayTime

fun Calendar.getMonthFirstDayTime(): Long = monthFirstDayTime

fun Calendar.getMonthLastDayTime(): Long = monthLastDayTime

fun Calendar.getYearFirstDayTime(): Long = yearFirstDayTime

fun Calendar.getYearLastDayTime(): Long = yearLastDayTime

@JvmName("weekFirstDayTimeOf")
fun getWeekFirstDayTime(calendar: Calendar): Long = calendar.weekFirstDayTime

@JvmName("weekLastDayTimeOf")
fun getWeekLastDayTime(calendar: Calendar): Long = calendar.weekLastDayTime

@JvmName("monthFirstDayTimeOf")
fun getMonthFirstDayTime(calendar: Calendar): Long = calendar.monthFirstDayTime

@JvmName("monthLastDayTimeOf")
fun getMonthLastDayTime(calendar: Calendar): Long = calendar.monthLastDayTime

@JvmName("yearFirstDayTimeOf")
fun getYearFirstDayTime(calendar: Calendar): Long = calendar.yearFirstDayTime

@JvmName("yearLastDayTimeOf")
fun getYearLastDayTime(calendar: Calendar): Long = calendar.yearLastDayTime
