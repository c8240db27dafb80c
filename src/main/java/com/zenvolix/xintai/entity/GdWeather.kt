/*
 * Immutable holder in which every field is a non-null String except forecasts, which holds
 * GdForecasts entries.
 */
package com.zenvolix.xintai.entity

data class GdWeather(
    val status: String,
    val count: String,
    val info: String,
    val infocode: String,
    val nowTem: String,
    val nowWea: String,
    val lives: String,
    val forecasts: List<GdForecasts>
)
