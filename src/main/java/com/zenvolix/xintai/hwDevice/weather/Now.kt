/*
 * Groups twenty-three text fields in one value object; nothing is parsed, so numeric-looking
 * values such as temp stay strings.
 */
package com.zenvolix.xintai.hwDevice.weather

data class Now(
    val WD: String? = null,
    val qy: String? = null,
    val rain24h: String? = null,
    val SD: String? = null,
    val njd: String? = null,
    val rain: String? = null,
    val wde: String? = null,
    val sd: String? = null,
    val wse: String? = null,
    val tempf: String? = null,
    val aqi: String? = null,
    val date: String? = null,
    val cityname: String? = null,
    val aqi_pm25: String? = null,
    val weathercode: String? = null,
    val WS: String? = null,
    val temp: String? = null,
    val city: String? = null,
    val weathere: String? = null,
    val weather: String? = null,
    val limitnumber: String? = null,
    val nameen: String? = null,
    val time: String? = null
)
