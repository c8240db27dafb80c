package com.zenvolix.xintai.hwDevice.weather

/** 逐时预报（编码为 type=0x02 的 Hour 结构） */
data class HourForecast(
    /** 预报时间戳（秒，uint32 BE 编码） */
    val timeSeconds: Long,
    /** 天气图标编号（uint8） */
    val icon: Int,
    /** 温度（int8） */
    val temperatureC: Int,
    /** 降水（uint8，null 表示该字段不编码） */
    val precipitation: Int? = null
)
