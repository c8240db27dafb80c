/*
 * Maps a screen-type integer to a device form factor, with UNKNOWN covering 0.
 */
package com.evmero.protocol.model.enums

enum class EScreenType(val type: Int, val typeName: String) {
    UNKNOWN(0, "未知"),
    SCREENLESS_WRISTBAND(1, "无屏手环"),
    RING(2, "戒指"),
    SQUARE_SCREEN(3, "方屏"),
    ROUND_SCREEN(4, "圆屏");

    companion object {
        fun getEScreenType(screenTypeValue: Int): EScreenType {
            // The elvis operator returns UNKNOWN straight from the function for values outside 0
            // to 4.
            return values().firstOrNull { it.type == screenTypeValue } ?: return UNKNOWN
        }
    }
}
