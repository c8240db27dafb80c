/*
 * Immutable record of integer category tallies, an assessment timestamp, a group label and the
 * minimum, maximum and average heart rate.
 */
package com.zenvolix.xintai.entity

data class PpgCountItem(
    val normal: Int,
    val highRate: Int,
    val lowRate: Int,
    val irregular: Int,
    val prematureBeats: Int,
    val middlePrematureBeats: Int,
    val highPrematureBeats: Int,
    val af: Int,
    val assessTime: Long,
    val groupTime: String,
    val minHr: Double,
    val maxHr: Double,
    val avgHeart: Double
)
