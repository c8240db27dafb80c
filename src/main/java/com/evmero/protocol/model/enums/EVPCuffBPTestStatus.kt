/*
 * Lists cuff blood-pressure test outcomes by integer code: 0x01 is success, 0x02 to 0x0A are
 * measurement errors and 0xFD to 0xFF are device conditions.
 */
package com.evmero.protocol.model.enums

enum class EVPCuffBPTestStatus(val rawValue: Int) {
    EMPTY(0x00), // 空值
    SUCCESS(0x01), // 血压测量成功
    POSTURE_ERROR(0x02), // 姿势不符合测量要求
    LOOSE(0x03), // 手表松紧度不合适
    NOT_WEAR(0x04), // 未佩戴，检测未佩戴腕带
    TIME_OUT(0x05), // 血压测量超时
    HEART_ERROR(0x06), // 无法测量到心跳同步信息
    SLOW_DEFLATION(0x07), // 防止气压增加的动作过慢或不产生，排气过慢
    TOO_MUCH_PRESSURE(0x08), // 佩戴期间施加过度的压力
    POOR_SIGNAL_QUALITY(0x09), // 由于多径干扰过大，运动伪影过大而导致的信号质量差
    NOT_REMAINING_STATIONARY(0x0A), // 测量期间未保持静止

    /**
     * These codes are 253 to 255 as Ints, so a signed byte must be masked with 0xFF before lookup,
     * because -1 does not match.
     */
    CHARGING(0xFD), // 蓝牙返回“充电中”
    LOW_POWER(0xFE), // 蓝牙返回“电量过低”
    DEVICE_BUSY(0xFF); // 蓝牙返回“其他设备正忙”

    companion object {
        /**
         * Returns null for unlisted codes such as 0x0B.
         */
        fun fromRawValue(value: Int): EVPCuffBPTestStatus? {
            return values().firstOrNull { it.rawValue == value }
        }
    }
}
