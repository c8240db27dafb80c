package com.zenvolix.xintai.entity

data class M3Alarm(
    var label: String = "", // 闹钟备注信息
    var startTime: String = "18:00", //启动时间
    var week: String = "0000000",//周重复，长度为7，1启用 0禁用
    var status: Int = 0,//0关闭 1开启
    var url: String = ""//闹钟URL
)
