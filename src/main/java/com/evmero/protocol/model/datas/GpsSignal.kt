/*
 * Maps a GPS signal level code to an enum constant; fromValue returns NONE for any code outside
 * 0x00 to 0x04.
 */
package com.evmero.protocol.model.datas

enum class GpsSignal(val value: Int) {
    NONE(0x00),     // 无信号
    WEAK(0x01),     // 弱信号
    NORMAL(0x02),   // 正常
    GOOD(0x03),     // 好
    STRONG(0x04);   // 极好

    companion object {
        fun fromValue(value: Int): GpsSignal {
            return values().find { it.value == value } ?: NONE
        }
    }
}
