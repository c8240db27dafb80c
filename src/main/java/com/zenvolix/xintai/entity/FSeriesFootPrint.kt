/*
 * Gson model giving city and position counts plus an optional per-city position list.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

data class FSeriesFootPrint(
    @SerializedName("CityNum")
    val cityNum: Int,
    @SerializedName("PosNum")
    val posNum: Int,
    @SerializedName("Pos")
    val pos: List<FSeriesFootPrintLoc>?
)
