/*
 * Holds one three-hour weather entry for a date and time, turns its numeric weather state into a
 * Chinese description and orders entries by date. The database key is taken from timeBean once in
 * init, so assigning timeBean later leaves weatherEvery3HourFlag unchanged.
 */
package com.evmero.protocol.model.datas.weather

import com.evmero.protocol.model.datas.TimeData

/**
 * 功能定义：设备同步3小时天气数据
 */
class WeatherEvery3Hour constructor(
    timeBean: TimeData? = null,
    var temperatureF: Int? = 0,//天气的华氏温度
    var temperatureC: Int? = null,//天气的摄氏温度
    var yellowLevel: Int? = null,//日期紫外线等级
    var weatherState: Int? = null,//天气
    var windLevel: String? = null,//风速
    var canSeeWay: Double = 0.0//能见度
) : Comparable<Any> {
    var weatherEvery3HourFlag: String? = null//此数据在数据库中的主键
    var timeBean: TimeData? = null//日期

    /**
     * Runs after the property initializers above, so the constructor's timeBean replaces their
     * null defaults; a null timeBean leaves the key null.
     */
    init {
        weatherEvery3HourFlag = timeBean?.getDateAndClockForDb()
        this.timeBean = timeBean
    }

    /**
     * Throws ClassCastException when other is not a WeatherEvery3Hour. Entries without a date
     * compare as equal.
     */
    override fun compareTo(other: Any): Int {
        val otherDay = (other as WeatherEvery3Hour?)?.timeBean?.toDatabaseDateString()
        val myDay = timeBean?.toDatabaseDateString()
        val a = if (otherDay != null && myDay != null) {
            otherDay.compareTo(myDay)
        } else 0
        // Negating other-versus-this gives the sign of this-versus-other, so a sort puts entries
        // in ascending lexicographic order of their toDatabaseDateString() text.
        return -a
    }

    /**
     * 天气描述
     */
    fun getWeatherDes(weather: Int): String {
        // Branches are checked top down, so 4 matches here and the next branch only covers 5 to
        // 12; negatives and values from 156 up fall through to 未知, e.g. 13 gives 阴天 and 155 gives
        // 多云.
        if (weather in 0..4) {
            return "晴"
        } else if (4 <= weather && weather < 13) {
            return "晴转多云"
        } else if (13 <= weather && weather < 17) {
            return "阴天"
        } else if (17 <= weather && weather < 21) {
            return "阵雨"
        } else if (21 <= weather && weather < 25) {
            return "雷阵雨"
        } else if (25 <= weather && weather < 33) {
            return "冰雹"
        } else if (33 <= weather && weather < 41) {
            return "小雨"
        } else if (41 <= weather && weather < 49) {
            return "中雨"
        } else if (49 <= weather && weather < 57) {
            return "大雨"
        } else if (57 <= weather && weather < 73) {
            return "暴雨"
        } else if (73 <= weather && weather < 85) {
            return "小雪"
        } else if (85 <= weather && weather < 101) {
            return "大雪"
        } else if (101 <= weather && weather < 156) {
            return "多云"
        } else {
            return "未知"
        }
    }

    fun toDes(): String {
        // weatherState must be non-null or !! throws NullPointerException, while a null timeBean
        // just prints as the text null at the start.
        return timeBean?.toFullDateTimeString() + " 摄氏度=${temperatureC}" + "  华氏度=${temperatureF}" + " 天气=${
            getWeatherDes(weatherState!!)
        }" + " 紫外线强度=${yellowLevel}" + " 风速=${windLevel}" + " 能见度=${canSeeWay}"
    }

    override fun toString(): String {
        return "WeatherEvery3Hour(weatherEvery3HourFlag=$weatherEvery3HourFlag, timeBean=$timeBean, temperatureF=$temperatureF, temperatureC=$temperatureC, yellowLevel=$yellowLevel, weatherState=$weatherState, windLevel=$windLevel, canSeeWay=$canSeeWay)\n"
    }


}
