/*
 * Alarm record that toStr serializes into one comma-separated line, with the content passed
 * through encodeToUnicode.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.encodeToUnicode

data class TwAlarm(
    val id: Int,
    var isEnable: Boolean,
    val type: Int = 0,
    val repeatMode: Int = 1,
    val weeks: String,
    val hour: Int,
    val minute: Int,
    val content: String,
) {
    fun toStr(): String {
        val enable = if (isEnable) "1" else "0"
        val hh = "%02d".format(hour)
        val mm = "%02d".format(minute)
        // For hour 7 and minute 5, the fifth field becomes weeks+07+05.
        return "${id},${enable},${type},${repeatMode},${weeks}+${hh}+${mm},${content.encodeToUnicode()}"
    }
}
