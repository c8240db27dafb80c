/*
 * Holds an alarm's time, enable flag and repeat value, each defaulted.
 */
package com.zenvolix.xintai.entity

data class IW36Alarm(
    var time: Int = 0,
    var enable: Int = 0,
    var repeatValue: String = ""
)
