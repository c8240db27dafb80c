package com.zenvolix.xintai.entity

/**
 * Daily monitoring result entry; compare holds the item's state, and when entries overlap the
 * smaller code takes precedence.
 */
data class Corr(
    /**
     * 扫描日常监测操作时，站位同时针对原有体检相关部位
     *  如果该次日常监测中针对心脏部位，那么就需要同时监测血压
     * 0 不监测 1 监测
     */
    val alarm: String?,
    /**
     * 日常监测相关新增指标的状态，对应item，相同指标有可能会同时存在覆盖的情况，优先选小的
     * 0 正常 1  偏高 2 偏低
     */
    val compare: Int,
    /**
     * 开始，结束时间
     */
    val endTime: String?,
    val startTime: String?,
    /**
     *  0 心电 1 心跳 2 血脂 3 尿酸 4 血糖
     */
    val type: Int,
    /**
     * 新监测结果 类型的
     */
    val value: Int
)
