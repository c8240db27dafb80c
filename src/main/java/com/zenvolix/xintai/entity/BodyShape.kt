package com.zenvolix.xintai.entity

/**
 * Only shapePath may be null; uid is always required.
 */
data class BodyShape(
    val age: Int,   // 年龄
    val bmi: Int,   // bmi
    val sex: Int,   // 性别
    val shapePath: String?,  // 体型模型
    val uid: String// uid
)
