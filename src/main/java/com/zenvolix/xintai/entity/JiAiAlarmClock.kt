/*
 * Holds an alarm setting; toString joins its four fields with commas, in declaration order.
 */
package com.zenvolix.xintai.entity

data class JiAiAlarmClock(
    var time: String,
    var week: String,
    var isEnable: Int,
    var typeId: Int
) {
    override fun toString(): String {
        return "$time,$week,$isEnable,$typeId"
    }
}
