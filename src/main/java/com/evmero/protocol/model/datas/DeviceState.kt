/*
 * Maps a device state code to an enum constant; fromValue falls back to NORMAL for any code
 * outside 0x00 to 0x04.
 */
package com.evmero.protocol.model.datas

enum class DeviceState(val value: Int) {
    NORMAL(0x00),       // 正常
    LOW_POWER(0x01),    // 低功耗
    CHARGING(0x02),     // 充电中
    MAX_LIMIT(0x03),    // 满限制
    LOW_BATTERY_10(0x04); // 电池低于10%

    companion object {
        fun fromValue(value: Int): DeviceState {
            return values().find { it.value == value } ?: NORMAL
        }
    }
}
