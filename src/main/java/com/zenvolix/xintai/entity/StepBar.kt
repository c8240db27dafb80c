/*
 * Describes one bar segment: its ratio, color resource, corner shape and bottom label.
 */
package com.zenvolix.xintai.entity

data class StepBar(
    val ratio: Int = 1,//占比
    val colorRes: Int = 0,//色值r
    val isRoundRect: Boolean = false,
    val bottomText: String = "",
)
