/*
 * Immutable value holding one recordDate string, with data-class equality and copy.
 */
package com.zenvolix.xintai.entity

data class CalendarScheme(
    val recordDate: String
)
