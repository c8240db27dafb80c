/*
 * Immutable value tying a place's city, adcode and province to a numeric report time and a list of
 * GdCast entries.
 */
package com.zenvolix.xintai.entity

data class GdForecasts(
    val city: String,
    val adcode: String,
    val province: String,
    val reporttime: Long,
    val casts: List<GdCast>
)
