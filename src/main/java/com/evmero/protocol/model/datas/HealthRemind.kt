/*
 * Holds a health reminder's type, start and end times, interval and enabled status.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.HealthRemindType

data class HealthRemind(
    val remindType: HealthRemindType,
    var startTime: TimeData,
    var endTime: TimeData,
    var interval: Int,
    var status: Boolean,
)
