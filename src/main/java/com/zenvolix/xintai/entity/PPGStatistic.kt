/*
 * Groups six integer counts, one for each rhythm category named by its field.
 */
package com.zenvolix.xintai.entity

data class PPGStatistic(
    val af : Int,
    val highRate : Int,
    val irregular : Int,
    val lowRate : Int,
    val normal : Int,
    val prematureBeats:Int,
)
