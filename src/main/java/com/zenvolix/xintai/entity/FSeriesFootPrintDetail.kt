/*
 * Gson model for one footprint entry, mapping the short JSON keys (CT, UT, Str, _id) to readable
 * property names.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without calling this constructor, so missing Lat, Lon, Radius or Tag keys
 * leave zero.
 */
data class FSeriesFootPrintDetail(
    @SerializedName("CT")
    val startLocTime: String?,
    @SerializedName("Dist")
    val dist: String?,
    @SerializedName("Lat")
    val lat: Float,
    @SerializedName("Lon")
    val lon: Float,
    @SerializedName("Radius")
    val radius: Int,
    @SerializedName("Str")
    val street: String?,
    @SerializedName("Tag")
    val tag: Int,
    @SerializedName("UT")
    val endLocTime: String?,

    @SerializedName("_id")
    val id: String?
)
