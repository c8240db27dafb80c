package com.zenvolix.xintai.entity

import androidx.annotation.Keep

/**
 * 健康档案的类型列表
 * @param title 标题
 * @param description 描述
 * @param imageId 背景图片
 * @param id 唯一的ID
 */
@Keep
data class HealthDocTypeEntity(
    val id: Int,
    val imageId: Int,
    val title: Int,
    val description: Int
)
