package com.zenvolix.xintai.entity

/**
 * 血脂
 */
data class BloodFatsSummary(
    val total: Int,
    val current: Int,
    val pages: Int,
    val records: List<BloodFatsItem>
)
