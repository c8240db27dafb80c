/*
 * Describes a place with paired Chinese and English names, plus id and code strings.
 */
package com.zenvolix.xintai.hwDevice.weather

/**
 * Every field defaults to null, so a no-argument instance is valid.
 */
data class CityInfo(
        val areaCn: String? = null,
        val nationCn: String? = null,
        val areaId: String? = null,
        val areaCode: String? = null,
        val nationEn: String? = null,
        val cityEn: String? = null,
        val provCn: String? = null,
        val provEn: String? = null,
        val areaEn: String? = null,
        val cityCn: String? = null
)
