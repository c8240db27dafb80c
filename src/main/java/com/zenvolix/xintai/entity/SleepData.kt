/*
 * Sleep result made of an error code plus nullable error, daily and per-minute status lists.
 */
package com.zenvolix.xintai.entity

data class SleepData(
    var errCode: Int,
    var errCodeArr: List<ErrCodeArr>?,
    var statusInDayArr: List<StatusInDayArr>?,
    var statusInMinuteArr: List<StatusInMinuteArr>? // 每日分钟状态详细
)
