/*
 * Pairs one masterSwitch value with the whole list of JiAiAlarmClock entries.
 */
package com.zenvolix.xintai.entity

data class JiAiTotalAlarmClock(
    var masterSwitch: Int,
    var alarmClockList: List<JiAiAlarmClock>
)
