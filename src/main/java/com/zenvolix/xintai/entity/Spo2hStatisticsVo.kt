/*
 * Display row of three strings: a title, a value already formatted as text, and a unit.
 */
package com.zenvolix.xintai.entity

data class Spo2hStatisticsVo(
    val title: String,
    val value: String,
    val unit: String
)
