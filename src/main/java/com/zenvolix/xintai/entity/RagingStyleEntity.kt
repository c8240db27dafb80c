package com.zenvolix.xintai.entity

import androidx.annotation.ColorRes

/**
 * 她说干热相关柱形图数据
 */
data class RagingStyleEntity(
    @ColorRes
    val labelColorRes: Int = -1,
    val label: String = "",
    val count: Int = 0,
    val source: Int = -1,
    val type: Int = 0,
    val titleLevel: Int = 3,
)
