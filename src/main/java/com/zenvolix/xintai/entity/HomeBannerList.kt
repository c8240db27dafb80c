/*
 * Wraps one page of banner records with the total, current and pages counts.
 */
package com.zenvolix.xintai.entity

data class HomeBannerList(
    val records: List<HomeBanner>?,
    val total: Int,
    val current: Int,
    val pages: Int,
)
