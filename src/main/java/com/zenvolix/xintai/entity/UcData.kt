/*
 * Same shape as UaData, with uc also read from JSON key ghb.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

data class UcData(
    @SerializedName("ghb")
    val uc: Double,
    val recordTime: Long,
    val measureMode: Int,
    val gradeCode: Int,
)
