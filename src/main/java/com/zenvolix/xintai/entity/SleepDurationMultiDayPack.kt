package com.zenvolix.xintai.entity

//睡眠时长分析 周 月

class SleepDurationMultiDayPack(
    val uid: String,
    val date: String,
    val valueList: List<SleepDurationStatistics>?,
    val summary: SleepDurationStatistics?
)
