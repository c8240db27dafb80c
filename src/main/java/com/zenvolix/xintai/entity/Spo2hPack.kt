/*
 * Bundles a uid and date string with an optional list of Spo2h records and an optional summary.
 */
package com.zenvolix.xintai.entity

data class Spo2hPack(
    val uid: String,
    val date: String,
    val valueList: List<Spo2h>?,
    val summary: Spo2hStatistics?
)
