/*
 * Holds PPG counts by category, minimum, maximum and average heart rate, and a list of per-item
 * counts.
 */
package com.zenvolix.xintai.entity

data class TotalPPGStatistic(
    val af: Int,
    val highRate: Int,
    val irregular: Int,
    val lowRate: Int,
    val normal: Int,
    val prematureBeats: Int,
    val middlePrematureBeats: Int,
    val highPrematureBeats: Int,
    val minHr: Double,
    val maxHr: Double,
    val avgHeart: Double,
    val ppgCountStaticList: List<PpgCountItem>
)
