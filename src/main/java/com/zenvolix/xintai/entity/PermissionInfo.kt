/*
 * Holds a permission entry's icon, title, content text and two integer flags, both defaulting to
 * 0.
 */
package com.zenvolix.xintai.entity

data class PermissionInfo(
    val iconRes: Int = 0,
    val title: String,
    val content: String,
    val enableFlag: Int = 0, //是否开启
    val controlFlag: Int = 0, // 是否可以设置
)
