/*
 * Turns an acknowledgement byte into a named result state.
 */
package com.evmero.protocol.model.enums

enum class MagneticTherapyAckState(val value: Byte, val des: String) {
    OPT_SUCCESS(0x01, "成功"),
    OPT_FAILED(0x02, "未知失败"),
    DEVICE_BUSY(0x03, "设备正忙"),
    IN_CHARGING(0x04, "充电中"),
    WEARING_FAILED(0x05, "佩戴检测未通过"),
    LOW_POWER(0x06, "设备端低电"),
    UNKNOWN_DEFAULT(0x00, "未知状态-默认");

    companion object {
        fun getAckTypeWithCMD(code: Byte): MagneticTherapyAckState {
            // Each value is distinct, so findLast works as a plain lookup. Any byte outside
            // 0x00–0x06, for example 0x07, returns UNKNOWN_DEFAULT, which is also the result for
            // 0x00.
            return MagneticTherapyAckState.values().findLast { it.value == code } ?: UNKNOWN_DEFAULT
        }
    }
}
