package com.zenvolix.xintai.entity

/**
 * 燥热有关信息
 */
data class RagingInfo(
    /**
     * 正常数量
     */
    val normalCount: Int,
    /**
     * 异常数量
     */
    val abnormalCount: Int,

    /**
     * 体征开始时间
     */
    val beginTimestamp: Long,
    /**
     * 体征结束时间
     */
    val endTimestamp: Long,
)
