/*
 * Holds one entry of four text values; any may be null.
 */
package com.zenvolix.xintai.hwDevice.weather

data class ObserveData(
    val time: String? = null,
    val temp: String? = null,
    val wind: String? = null,
    val humidity: String? = null
)
