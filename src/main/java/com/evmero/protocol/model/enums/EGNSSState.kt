/*
 * Decodes a GNSS positioning status byte into a state, and every byte outside 0x01 to 0x04 decodes
 * to UNKNOWN.
 */
package com.evmero.protocol.model.enums

/**
 * GNSS运动定位状态枚举
 */
enum class EGNSSState(val code: Byte, val des: String) {
    VALID_POSITION(0x01, "有效定位（高精度，如3D定位）"),
    INVALID_POSITION(0x02, "无效定位（搜索中/未定位）"),
    POOR_SIGNAL(0x03, "信号差/不可靠（基站定位或多径干扰）"),
    NO_PERMISSION(0x04, "无权限"),
    /**
     * 0xFF.toByte() is -1 as a signed byte, and a -1 input reaches UNKNOWN through the else branch
     * anyway.
     */
    UNKNOWN(0xFF.toByte(), "未知");

    companion object {
        fun getStateWithCMD(cmd: Byte): EGNSSState {
            return when (cmd) {
                VALID_POSITION.code -> VALID_POSITION
                INVALID_POSITION.code -> INVALID_POSITION
                POOR_SIGNAL.code -> POOR_SIGNAL
                NO_PERMISSION.code -> NO_PERMISSION
                else -> UNKNOWN
            }
        }
    }
}
