/*
 * Groups the footprint details for one city; both fields may be null.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

data class FSeriesFootPrintLoc(
    @SerializedName("City")
    val city: String?,
    @SerializedName("Detail")
    val detail: List<FSeriesFootPrintDetail>?
)
