/*
 * Holds one immutable alarm entry with numeric codes plus time and content text.
 */
package com.zenvolix.xintai.entity

data class WSeriesAlarm (

    val id: Int,
    val switch: Int,
    val type: Int,
    val repeat: Int,
    val timeStr: String,

    val content: String
)
