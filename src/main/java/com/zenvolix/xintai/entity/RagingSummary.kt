/*
 * Pairs normal and abnormal detail lists, either of which may be null, with a begin/end time
 * range.
 */
package com.zenvolix.xintai.entity

data class RagingSummary(
    val normalRiskList: List<RagingDetail>?,
    val abnormalRiskList: List<RagingDetail>?,
    /**
     * 体征开始时间
     */
    val beginTimestamp: Long,
    /**
     * 体征结束时间
     */
    val endTimestamp: Long,
) {
    /**
     * True when both lists are null or empty, or when either timestamp is zero or negative.
     */
    val isEmpty: Boolean
        get() = (normalRiskList.isNullOrEmpty() && abnormalRiskList.isNullOrEmpty()) || (beginTimestamp <= 0 || endTimestamp <= 0)
}
