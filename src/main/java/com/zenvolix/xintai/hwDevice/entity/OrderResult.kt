/*
 * Immutable result with an id, nullable strings, a flag, an int and a non-null Corr list.
 */
package com.zenvolix.xintai.hwDevice.entity

data class OrderResult(
    val id: Long,
    val audioId: String?,
    val btShow: Boolean,
    val clickIntent: Int,
    val content: String?,
    val corr: List<Corr>,
    val endTime: String?,
    val startTime: String?,
    val title: String?
)
