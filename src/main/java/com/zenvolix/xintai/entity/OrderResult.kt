/*
 * Immutable result record; only content and title may be null.
 */
package com.zenvolix.xintai.entity

data class OrderResult(
    val id: Long,
    val btShow: Boolean,
    val clickIntent: Int,
    val content: String?,
    val corr: List<Corr>,
    val endTime: Long,
    val startTime: Long,
    val title: String?
)
