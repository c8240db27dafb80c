package com.zenvolix.xintai.hwDevice.weather

/**
 * tempUnit, uvIndex and source default, so callers may omit them; all other fields must be given.
 */
data class WeatherInfo(
    val weatherName: String,// 天气名称
    val windDirName: String,// 风向名称
    val windLevel: Int,// 风级
    val pm25: Int,// pm2.5
    val tempMin: Int,// 当日最低温度
    val tempMax: Int,// 当日最高温度
    val cityName: String,// 城市名称
    val realTemp: Int,// 实时温度
    val aqi: Int,// 空气质量
    val humidity: Int,// 湿度
    val updateTime: Int,// 更新时间
    val tempUnit: Int = 0,// 温度单位
    val uvIndex: Int = 0,// 紫外线
    val source: String = "ExampleVendor"// 数据来源
)
