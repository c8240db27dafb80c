/*
 * A uid's temperature readings for one date; both the list and the summary may be null.
 */
package com.zenvolix.xintai.entity

data class TemperaturePack(
    val uid: String,
    val date: String,
    val valueList: List<Temperature>?,
    val summary: TemperatureStatistic?
)
