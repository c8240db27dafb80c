/*
 * Holds one Gson-parsed history record, mapping the JSON keys catedProteinStatus and
 * controlTheTarget to status and target.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.changeTimeToStamp
import com.google.gson.annotations.SerializedName

data class GHbHisItem(
    val duid: String,
    @SerializedName("catedProteinStatus")
    val status: Int,
    @SerializedName("controlTheTarget")
    val target: Double?,
    val ghb: Double,
    val recordTime: String,
    val formatRecordTime: String,
    val feedBack: String?
) {
    /**
     * Recomputed on each read by parsing recordTime with the pattern yyyy-MM-dd HH:mm, so
     * recordTime must follow that layout.
     */
    val recordTimeInMillis get() = changeTimeToStamp(recordTime, "yyyy-MM-dd HH:mm")
}
