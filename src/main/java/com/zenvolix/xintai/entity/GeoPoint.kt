package com.zenvolix.xintai.entity

/**
 * A place on the map in degrees (latitude, longitude), as the fence settings send it.
 */
data class GeoPoint(
    val lat: Double,
    val lng: Double
)
