/*
 * Immutable record of alarm, compare mode, type and value, with string start and end times.
 */
package com.zenvolix.xintai.hwDevice.entity

data class Corr(
    val alarm: String?,
    val compare: Int,
    val endTime: String?,
    val startTime: String?,
    val type: Int,
    val value: Int
)
