/*
 * Describes a reminder event with its timestamp, sport status and attitude value.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.ERemindEvent
import com.evmero.protocol.model.enums.ESportStatus

data class RemindEvent(
    val remindEvent: ERemindEvent,
    val timestamp: Long,
    val sportStatus: ESportStatus,
    val attitude: Int
) {

    /**
     * This is declared in the body, so equals, hashCode and copy ignore it.
     */
    var version = 1
}
