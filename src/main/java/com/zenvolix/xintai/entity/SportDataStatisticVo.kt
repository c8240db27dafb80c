/*
 * Immutable record for one displayed statistic: title, value and unit as text, plus optional
 * extras.
 */
package com.zenvolix.xintai.entity

data class SportDataStatisticVo(
    /** 标题：今日步数/总步数 */
    val title: String,
    /** 数值：7000 */
    val value: String,
    /** 单位：步 */
    val unit: String,
    val value2: String? = null,
    /** 是否每日显示，否就显示全部 */
    val isDailyStatistic: Boolean = false,
    val progress: Int = 0
)
