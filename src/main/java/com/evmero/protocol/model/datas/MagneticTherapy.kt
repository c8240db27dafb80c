/*
 * Holds a magnetic therapy setting: its type, on/off state, level and acknowledgement state.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.MagneticTherapyAckState
import com.evmero.protocol.model.enums.MagneticTherapyType

data class MagneticTherapy(
    val type: MagneticTherapyType,
    val isOpen: Boolean,
    val level: Int,
    val ackState: MagneticTherapyAckState,
) {
    /**
     * Builds a setting without an acknowledgement by filling ackState with UNKNOWN_DEFAULT.
     */
    constructor(
        type: MagneticTherapyType,
        isOpen: Boolean,
        level: Int,
    ) : this(type, isOpen, level, MagneticTherapyAckState.UNKNOWN_DEFAULT)
}
