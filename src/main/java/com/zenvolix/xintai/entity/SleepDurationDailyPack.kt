package com.zenvolix.xintai.entity

//睡眠分段 单次

class SleepDurationDailyPack(
    val uid: String,
    val date: String,
    val valueList: MutableList<BasicSleep>?,
    val summary: SleepDurationStatistics?
)
