/*
 * Bundles a uid and a date string with a nullable Sport list and a nullable SportStatistics
 * summary, all read-only.
 */
package com.zenvolix.xintai.entity

data class SportPack(
    val uid: String,
    val date: String,
    val valueList: List<Sport>?,
    val summary: SportStatistics?
)
