/*
 * Decodes an integer GNSS operation code into a type, returning UNKNOWN for anything other than 1,
 * 2 or 3.
 */
package com.evmero.protocol.model.enums

/**
 * GNSS 操作类型
 */
enum class EGnssOptType(val code: Int, val des: String) {
    GNSS_SPORT(0x01, "GNSS运动"),
    SAFETY_PROTECTION(0x02, "安全守护"),
    SOS(0x03, "SOS紧急求助"),
    /**
     * A code of -1 and any other unlisted code both come back as UNKNOWN through the else branch.
     */
    UNKNOWN(-1, "未知");

    companion object {
        fun getTypeWithCMD(cmd: Int): EGnssOptType {
            return when (cmd) {
                GNSS_SPORT.code -> GNSS_SPORT
                SAFETY_PROTECTION.code -> SAFETY_PROTECTION
                SOS.code -> SOS
                else -> UNKNOWN
            }
        }
    }
}
