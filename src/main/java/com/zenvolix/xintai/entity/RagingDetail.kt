/*
 * Immutable record pairing a grade code with its count, source code and type code.
 */
package com.zenvolix.xintai.entity

data class RagingDetail(
    /**
     * 燥热等级
     */
    val gradeCode: Int,
    /**
     * 数量
     */
    val count: Int,
    /**
     * 数据来源
     */
    val source: Int,
    /**
     * 燥热类型
     */
    val type: Int
)
