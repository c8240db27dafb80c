/*
 * Holds one alarm's time, enable flag and repeat text, all defaulted.
 */
package com.zenvolix.xintai.entity

data class AtAlarm(
    var time: Int = 0,
    var enable: Int = 0,
    var repeatValue: String = ""
)
