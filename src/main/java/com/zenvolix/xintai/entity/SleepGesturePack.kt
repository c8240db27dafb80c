/*
 * Pairs a uid and a date string with a list of SleepGesture readings.
 */
package com.zenvolix.xintai.entity

/**
 * valueList is nullable, so callers must handle null as well as empty.
 */
data class SleepGesturePack(
    val uid: String,
    val date: String,
    val valueList: List<SleepGesture>?
)
