/*
 * Holds one health plan's ids, texts, scheme and picture URLs, status flags and use count; @Keep
 * preserves its names.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.Keep

@Keep
data class HealthPlan(
    val pid: Long,
    val createTime: String,
    val duid: String,
    val type: Int,
    val title: String,
    val subTitle: String,
    val schemeUrl: String,
    val pictureUrl: String,
    val remarks: String,
    val releaseStatus: Int,
    val isUse: Int,
    val useNum: Int
)
