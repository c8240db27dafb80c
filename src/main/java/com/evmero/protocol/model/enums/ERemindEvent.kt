/*
 * Maps reminder tags to events; getERemindEvent narrows the Int to its low byte, so 257 gives
 * FALL, and it defaults to FALL.
 */
package com.evmero.protocol.model.enums

enum class ERemindEvent(val tag: Byte, val des: String) {
    ALL(0, "全部事件"),
    FALL(1, "跌倒提醒事件"),
    SEDENTARY(2, "久坐提醒事件");

    companion object {
        fun getERemindEvent(tag: Int): ERemindEvent {
            return values().firstOrNull { it.tag == tag.toByte() } ?: FALL
        }
    }
}
