package com.zenvolix.xintai.entity

/**
 * 日常监控报告
 */
data class DailyReport(
    var userName: String?,
    /**
     * 日期
     */
    var date: String?,
    var avatar: String?,
    /**
     * 记录编号
     */
    var duid: String?,
    /**
     * 是否解读了，1 解读了 0 没有解读过
     */
    var interpretStatus: Int = 0,
    var uid: String?
)
