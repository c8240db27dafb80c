/*
 * Bundles a location fix's accuracy, point, source and Long timestamp, and each of them may be
 * null.
 */
package com.zenvolix.xintai.entity

data class Position(
    val accuracy: Double?,
    val point: Point?,
    val source: String?,
    val timestamp: Long?
)
