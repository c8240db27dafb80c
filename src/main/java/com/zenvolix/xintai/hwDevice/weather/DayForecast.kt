/*
 * One day's forecast: time, icon number and integer high and low, none nullable.
 */
package com.zenvolix.xintai.hwDevice.weather

data class DayForecast(
        // timestamp in seconds
        val timeSeconds: Long,
        val icon: Int,
        val highC: Int,
        val lowC: Int
)
