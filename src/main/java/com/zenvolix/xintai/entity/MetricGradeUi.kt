package com.zenvolix.xintai.entity

/**
 * 指标分级数据类。
 * 保存分级的显示文本与颜色资源。
 */
data class MetricGradeUi(
    val label: String,
    val colorRes: Int,
    val bgColorRes: Int
)
