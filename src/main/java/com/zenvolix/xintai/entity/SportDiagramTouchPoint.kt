/*
 * Pairs a touched point's value and time as preformatted strings.
 */
package com.zenvolix.xintai.entity

data class SportDiagramTouchPoint(
    val value: String,
    val time: String
)
