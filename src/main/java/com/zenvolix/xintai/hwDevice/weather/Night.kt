/*
 * Holds seven optional text values; any unset property stays null, so readers must null-check
 * each.
 */
package com.zenvolix.xintai.hwDevice.weather

data class Night(
    val time: String? = null,
    val sunDown: String? = null,
    val wind: String? = null,
    val weather_pic: String? = null,
    val temperature: String? = null,
    val wind_pow: String? = null,
    val weather: String? = null
)
