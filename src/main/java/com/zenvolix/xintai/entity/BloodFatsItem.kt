/*
 * One blood lipid record; Gson maps the JSON keys question2, question4 and question3 onto its
 * three cholesterol values.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

data class BloodFatsItem(
    //总胆固醇
    @SerializedName("question2")
    val totalValue: String,
    //低密度脂蛋白
    @SerializedName("question4")
    val ldlValue: String,
    //高密度脂蛋白
    @SerializedName("question3")
    val hdlValue: String,
    val recordTime: Long,
    val duid: String
)
