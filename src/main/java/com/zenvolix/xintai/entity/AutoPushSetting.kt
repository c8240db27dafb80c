package com.zenvolix.xintai.entity

//关怀数据定时提醒
data class AutoPushSetting(
    var careSwitch: Int,
    var careStartTime: String,
    var careEndTime: String
)
