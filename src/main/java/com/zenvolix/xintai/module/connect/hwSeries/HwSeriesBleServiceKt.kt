/*
 * Helpers that pull an Int, error text or the item name out of the Pair and JSONObject results
 * used with HwSeriesBleService.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.jstudio.jkit.LogKit
import kotlin.Pair
import org.json.JSONObject

/**
 * Logs the Pair and returns -1 when second is not an Int.
 */
fun Pair<*, *>.intResult(): Int = if (second is Int) second as Int else {
    LogKit.e(HwSeriesBleService.TAG, "类型装换异常:${this}");-1
}

fun Pair<*, *>?.error(): String = if (this?.second is JSONObject) (this!!.second as JSONObject).error() else ""


fun JSONObject?.error(): String {
    return if (this == null) ""
    else get("ERROR_MSG")?.toString() ?: ""
}

fun Pair<JSONObject, String>.item(): String = first.getString("item") ?: ""
