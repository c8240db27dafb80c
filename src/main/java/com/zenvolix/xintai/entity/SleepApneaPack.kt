package com.zenvolix.xintai.entity

/**
 * desc  :打鼾系列
 */
//打鼾情况
data class SleepApneaPack(
    val uid: String,
    val date: String,
    val valueList: List<SleepApnea>?
)
