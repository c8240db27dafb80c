package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

data class WeatherEntity(
    val lat: Double,
    val lon: Double,
    @SerializedName("timezone")
    val timeZone: String,
    @SerializedName("timezone_offset")
    val timeOffset: Long,
    @SerializedName("current")
    val currentWeather: CurrentWeather,
    @SerializedName("minutely")
    val minutelyWeather: List<MinutelyWeather>,
    @SerializedName("hourly")
    val hourlyWeather: List<HourlyWeather>,
    @SerializedName("daily")
    val dailyWeather: List<DailyWeather>,
) {
}

/** The weather now: time (epoch seconds), temperature and the conditions. */
data class CurrentWeather(val dt: Long, val temp: Double, val weather: List<Weather>)

/** Precipitation (mm) of one minute of the coming hour. */
data class MinutelyWeather(val dt: Long, val precipitation: Double)

/** The forecast of one hour. */
data class HourlyWeather(val dt: Long, val temp: Double, val weather: List<Weather>)

/** The forecast of one day: its lowest and highest temperature and the conditions. */
data class DailyWeather(val dt: Long, val temp: DailyTemperature, val weather: List<Weather>)

data class DailyTemperature(val min: Double, val max: Double)
