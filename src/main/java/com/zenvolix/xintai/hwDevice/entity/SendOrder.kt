/*
 * Carries a mutable id, title and content, plus fixed nullable start and end times, two required
 * Int values and an optional Corr list.
 */
package com.zenvolix.xintai.hwDevice.entity

data class SendOrder(
    var id: Long,
    val audioId: String?,
    var title: String?,
    var content: String?,
    val startTime: Long?,
    val endTime: Long?,
    val btShow: Int,
    val clickIntent: Int,
    val corr: List<Corr>?//随访计划用户反馈指标项配置
)
