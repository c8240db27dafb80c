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
