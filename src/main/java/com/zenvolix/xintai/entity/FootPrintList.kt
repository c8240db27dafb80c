/*
 * Immutable record of one location entry, with Float coordinates, Long upload and record times,
 * and nullable start, end, street and position strings.
 */
package com.zenvolix.xintai.entity

data class FootPrintList(
    val uploadTime: Long,
    val recordTime: Long,
    val startTime: String?,
    val dist: String?,
    val lat: Float,
    val lon: Float,
    val measureMode: Int,
    val pro: String,
    val city: String,
    val radius: Int,
    val street: String?,
    val tag: Int,
    val endTime: String?,
    val positionType: String?,
    val pid: String?
)
