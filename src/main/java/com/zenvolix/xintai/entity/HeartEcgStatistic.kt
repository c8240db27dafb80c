/*
 * Pairs a totalCount with a nullable map from String keys to Int values.
 */
package com.zenvolix.xintai.entity

data class HeartEcgStatistic(
        val totalCount: Int,
        val resultMap: HashMap<String, Int>?
)
