/*
 * Holds one day's weather forecast with temperature ranges and separate day and night states,
 * gives a Chinese text for each state and orders days by date. Constructor values are plain
 * parameters copied into mutable properties in init. The database key is taken from timeBean only
 * at that moment, so later changes to timeBean do not refresh weatherEveryDayFlag.
 */
package com.evmero.protocol.model.datas.weather

import com.evmero.protocol.model.datas.TimeData

/**
 * 功能定义：设备同步每天天气数据
 */
class WeatherEveryDay constructor(
    timeBean: TimeData? = null,
    temperatureMaxF: Int? = 0,//最大华氏度
    temperatureMinF: Int? = null,//最小华氏度
    temperatureMaxC: Int? = null,//最大摄氏度
    temperatureMinC: Int? = null,//最小摄氏度
    yellowLevel: Int? = null,//日期紫外线等级
    weatherStateWhiteDay: Int? = null,//白天天气
    weatherStateNightDay: Int? = null,//晚上天气
    windLevel: String? = null,//风速描述
    canSeeWay: Double = 0.0//能见度
) : Comparable<Any> {
    var weatherEveryDayFlag: String? = null//此数据在数据库中的主键
    var timeBean: TimeData? = null//日期
    /**
     * This 0 and the defaults below are overwritten by init, so the values that take effect are
     * the constructor's defaults.
     */
    var temperatureMaxF: Int? = 0

    var temperatureMinF: Int? = null//最小华氏度
    var temperatureMaxC: Int? = null//最大摄氏度
    var temperatureMinC: Int? = null//最小摄氏度
    var yellowLevel: Int? = null//日期紫外线等级
    var weatherStateWhiteDay: Int? = null//白天天气
    var weatherStateNightDay: Int? = null//晚上天气
    var windLevel: String? = null//风速描述
    var canSeeWay: Double = 0.0//能见度

    /**
     * Must stay below the property declarations: property initializers and init blocks run in
     * source order, so moving this block above them would let the initializers reset every copied
     * value.
     */
    init {
        weatherEveryDayFlag = timeBean?.getDateAndClockForDb()
        this.timeBean = timeBean
        this.temperatureMaxF = temperatureMaxF
        this.temperatureMinF = temperatureMinF
        this.temperatureMaxC = temperatureMaxC
        this.temperatureMinC = temperatureMinC
        this.yellowLevel = yellowLevel
        this.weatherStateWhiteDay = weatherStateWhiteDay
        this.weatherStateNightDay = weatherStateNightDay
        this.windLevel = windLevel
        this.canSeeWay = canSeeWay
    }

    /**
     * Throws ClassCastException when other is not a WeatherEveryDay. Entries without a date
     * compare as equal.
     */
    override fun compareTo(other: Any): Int {
        val otherDay = (other as WeatherEveryDay?)?.timeBean?.toDatabaseDateString()
        val myDay = this.timeBean?.toDatabaseDateString()
        val a = if (otherDay != null && myDay != null) {
            otherDay.compareTo(myDay)
        } else 0
        // Negating other-versus-this yields this-versus-other, so sorted lists run in ascending
        // lexicographic order of the toDatabaseDateString() text.
        return -a
    }

    /**
     * 天气描述
     */
    fun getWeatherDes(weather: Int): String {
        // The first branch includes 4, which leaves 5 to 12 for 晴转多云; e.g. 57 gives 暴雨, 101 gives
        // 多云, and -1 or 156 give 未知.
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
        // Both weatherStateWhiteDay and weatherStateNightDay must be non-null or !! throws
        // NullPointerException; null temperatures print as null inside the brackets.
        return timeBean?.toFullDateTimeString() + " 摄氏度=[${temperatureMinC}" + " - ${temperatureMaxC}]" + " 华氏度=[${temperatureMinF} - ${temperatureMaxF}]" + " 白天天气=${
            getWeatherDes(
                weatherStateWhiteDay!!
            )
        }" + " 夜间天气=${getWeatherDes(weatherStateNightDay!!)}" + " 紫外线强度=${yellowLevel}" + " 风速=${windLevel}" + " 能见度=${canSeeWay}"
    }


    override fun toString(): String {
        // Starts and ends with a newline so that each day in a printed list begins on a new line.
        return "\nWeatherEveryDay(weatherEveryDayFlag=$weatherEveryDayFlag, timeBean=$timeBean, temperatureMaxF=$temperatureMaxF, temperatureMinF=$temperatureMinF, temperatureMaxC=$temperatureMaxC, temperatureMinC=$temperatureMinC, yellowLevel=$yellowLevel, weatherStateWhiteDay=$weatherStateWhiteDay, weatherStateNightDay=$weatherStateNightDay, windLevel=$windLevel, canSeeWay=$canSeeWay)\n"
    }


}
