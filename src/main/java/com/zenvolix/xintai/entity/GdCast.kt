package com.zenvolix.xintai.entity

//高德地图天气预报
data class GdCast(
    val date: Long,//日期
    val week: String,//周几
    val dayweather: String,//白天天气现象
    val nightweather: String,//晚上天气现象
    val daytemp: String,//白天温度
    val nighttemp: String,//晚上温度
    val daywind: String,//白天风向
    val nightwind: String,//晚上风向
    val daypower: String,//白天风力
    val nightpower: String,//晚上风力
)
