/*
 * Holds one device wear record and maps its wearState code to a display label and color.
 */
package com.zenvolix.xintai.entity

import app.res.ColorRes
import app.res.StringResIds
import com.zenvolix.xintai.tools.ResourceUtils

data class WearStatus(
    val deviceModelDuid: String?,
    val duid: String?,
    val endTime: Long,
    val imei: String?,
    val pid: Long,
    val recordTime: Long,
    val uid: String?,
    val wearState: Int
) {

    /**
     * Code 1 gives unwear, 2 gives wear_ing, anything else unknown; re-resolved on every read.
     */
    val wearStr get() = when(wearState) {
        1-> ResourceUtils.getString(StringResIds.unwear)
        2-> ResourceUtils.getString(StringResIds.wear_ing)
        else-> ResourceUtils.getString(
            StringResIds.unknown
        )
    }

    /**
     * Uses the same codes as wearStr, so label and color stay paired.
     */
    val wearColorResId get() = when(wearState) {
        1-> ColorRes.label_warning
        2-> ColorRes.label_normal
        else->ColorRes.text_4
    }
}
