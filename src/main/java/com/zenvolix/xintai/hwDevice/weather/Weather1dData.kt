/*
 * Groups one day of weather data: the day and night parts are required, and every other section
 * defaults to null when absent.
 */
package com.zenvolix.xintai.hwDevice.weather

data class Weather1dData(
    val cityInfo: CityInfo? = null,
    val day: Day,
    val night: Night,
    val now: Now? = null,
    val hour1data: List<Hour1Data>? = null,
    val hour3data: List<String>? = null,
    val alarmList: List<AlarmInfo>? = null,
    val lifeIndex: LifeIndex? = null,
    val observe24h: Observe24h? = null
)
