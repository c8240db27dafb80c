/*
 * Holds a non-null title, key and Int value, compared by all three as a data class.
 */
package com.zenvolix.xintai.entity

data class HeartEcgSummaryStatisticVo(
        val title: String,
        val key: String,
        val value: Int,
)
