/*
 * One measurement record; Gson fills ua from the JSON key ghb.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

data class UaData(
    @SerializedName("ghb")
    val ua: Double,
    val recordTime: Long,
    val measureMode: Int,
    val gradeCode: Int,
)
