/*
 * Names reminder types by a one-byte flag and turns a received flag back into its type.
 */
package com.evmero.protocol.model.enums

enum class HealthRemindType constructor(val flag: Byte, var des: String) {
    ALL(0x00.toByte(), "所有提醒"),
    SEDENTARY(0x01.toByte(), "久坐"),
    DRINK_WATER(0x02.toByte(), "喝水"),
    OVERLOOK(0x03.toByte(), "远眺"),
    SPORTS(0x04.toByte(), "运动"),
    TAKE_MEDICINE(0x05.toByte(), "吃药"),
    READING(0x06.toByte(), "看书"),
    GOING_OUT(0x07.toByte(), "出行"),
    WASH(0x08.toByte(), "洗手");

    companion object {
        /**
         * Checks the constants in declaration order and returns the first one whose flag equals b.
         * A flag that matches none, such as 0x09, returns SEDENTARY, not ALL.
         */
        fun getHealthRemindTypeByFlag(b: Byte): HealthRemindType {
            for (healthRemindType in HealthRemindType.values()) {
                if (healthRemindType.flag == b) {
                    return healthRemindType
                }
            }
            return SEDENTARY
        }
    }
}
