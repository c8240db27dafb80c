/*
 * Decodes a safety-protection result byte into a state, and every byte other than 0x01 to 0x03
 * decodes to UNKNOWN.
 */
package com.evmero.protocol.model.enums

/**
 * 安全守护状态
 */
enum class ESafetyProtectionState(val code: Byte, val des: String) {
    SUCCESS(0x01, "成功"),
    WATCH_LOW_POWER(0x02, "手表电量过低"),
    LOCATION_MODULE_ERROR(0x03, "定位模块异常"),
    /**
     * 0xff.toByte() is -1 as a signed byte, and the else branch also returns UNKNOWN for that
     * value.
     */
    UNKNOWN(0xff.toByte(), "未知状态");

    companion object {
        fun getStateWithCMD(cmd: Byte): ESafetyProtectionState {
            return when (cmd) {
                SUCCESS.code -> SUCCESS
                WATCH_LOW_POWER.code -> WATCH_LOW_POWER
                LOCATION_MODULE_ERROR.code -> LOCATION_MODULE_ERROR
                else -> UNKNOWN
            }
        }
    }
}
