/*
 * Describes a place record with codes, names, coordinates, a depth and its parent's id.
 */
package com.zenvolix.xintai.entity

data class Area(
    val cityCode: String?,
    val cityName: String?,
    val depth: Int,
    val id: Long,
    val lat: Double,
    val lon: Double,
    val mergerName: String?,
    val parentId: Long,
    val pinyin: String?,
    val shortName: String?,
    val zipCode: String?
) {
    /**
     * Returns cityName, or an empty string when it is null, so string conversion never yields the
     * text null.
     */
    override fun toString(): String {
        return cityName ?: ""
    }
}
