/*
 * Holds one day's weather as nullable text, including time, wind, icon and temperature.
 */
package com.zenvolix.xintai.hwDevice.weather

/**
 * Values stay strings here; numbers such as temperature are not parsed.
 */
data class Day(
        // 时间
        val time: String? = null,
        val sunUp: String? = null,
        // 风向
        val wind: String? = null,
        // 天气图标
        val weather_pic: String? = null,
        // 温度
        val temperature: String? = null,
        val wind_pow: String? = null,
        // 天气类型描述
        val weather: String? = null
)
