package com.zenvolix.xintai.entity

/**
 * 指标卡片视图的 UI 数据类。
 */
data class MetricCardData(
    /** 该指标的分级代码，可为 null。 */
    val gradeCode: Int?,
    /** 本次展示读数的测量手臂，可为 null。 */
    val measureArm: Int?
)
