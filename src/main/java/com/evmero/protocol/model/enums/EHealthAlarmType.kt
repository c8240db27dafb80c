/*
 * Decodes a health alarm tag byte into one of four alarm types, or UNKNOWN for any other tag.
 */
package com.evmero.protocol.model.enums

enum class EHealthAlarmType(val tag: Byte) {
    HEART_RATE_ALARM(0x00),
    BLOOD_PRESSURE_ALARM(0x01),
    HIGH_TEMPERATURE_ALARM(0x02),
    LOW_BLOOD_OXYGEN_ALARM(0x03),
    /**
     * 0xff.toByte() is -1, and a -1 input falls to the else branch, giving the same UNKNOWN.
     */
    UNKNOWN(0xff.toByte());

    companion object {
        fun getEHealthAlarmTypeWithCMD(cmd: Byte): EHealthAlarmType {
            // The when compares Byte values directly, so callers pass the raw signed byte without
            // widening it.
            return when (cmd) {
                HEART_RATE_ALARM.tag -> HEART_RATE_ALARM
                BLOOD_PRESSURE_ALARM.tag -> BLOOD_PRESSURE_ALARM
                HIGH_TEMPERATURE_ALARM.tag -> HIGH_TEMPERATURE_ALARM
                LOW_BLOOD_OXYGEN_ALARM.tag -> LOW_BLOOD_OXYGEN_ALARM
                else -> UNKNOWN
            }
        }
    }
}
