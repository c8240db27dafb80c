package com.evmero.protocol.model.enums

/**
 * 该枚举用于表示设备手动数据类型的位掩码。
 * 每个枚举值对应一个特定的测量类型，并通过位掩码表示该类型。
 *
 * @property bitPosition 该枚举值在位掩码中的位位置。
 */
enum class DeviceManualDataType(val bitPosition: Int) {
    BLOOD_PRESSURE(0), // 血压测量位
    HEART_RATE(1),     // 心跳测量位
    BLOOD_GLUCOSE(2),  // 血糖测量位
    STRESS(3),         // 压力测量位
    BLOOD_OXYGEN(4),   // 血氧测量位
    BODY_TEMPERATURE(5), // 体温测量位
    MET(6),            // MET测量位
    HRV(7),            // 心率变异性测量位
    BLOOD_COMPOSITION(8), // 血液成分测量位
    MINI_CHECKUP(9),    // 小型体检测量位
    EMOTION(10),        // 情绪测量位
    FATIGUE(11),        // 疲劳度测量位
    SKIN_CONDUCTANCE(12),// 皮电阻测量位
    ALL(33);             // 所有测量位

    /**
     * 该枚举值对应的位掩码。
     *
     * `bitMask` 是通过将 1 左移 `bitPosition` 位计算得出的。
     */
    val bitMask: Int
        get() = 1 shl bitPosition

    /**
     * 伴生对象，用于提供转换为 Byte 值的方法。
     */
    companion object {
        /**
         * 将一个枚举类型列表转换为byte数组。
         * @param measurementTypes 枚举类型列表，代表不同的测量类型。
         * @return 由bitMask数值构成的byte数组。
         *
         * 此方法首先检查是否包含特定的测量类型ALL，如果有，则直接返回4个0xFF字节。
         * 否则，遍历测量类型列表，使用按位或操作累加每个类型的bitMask值。
         * 最后，将累加的值转换为byte数组并返回。
         */
        fun toByteArray(measurementTypes: List<DeviceManualDataType>): ByteArray {
            // If the list contains ALL, the loop is skipped and all 32 bits are set, whatever else
            // is in the list.
            if (measurementTypes.contains(ALL)) {
                return byteArrayOf(-1, -1, -1, -1)
            }
            var types = 0
            for (type in measurementTypes) {
                // Because bits are combined with OR, a duplicate entry changes nothing.
                types = types or type.bitMask
            }
            // The lowest byte goes first. Example: [HEART_RATE, STRESS] gives 0x0A, sent as 0A 00
            // 00 00. An empty list gives four zero bytes.
            return byteArrayOf(
                types.toByte(),
                (types shr 8).toByte(),
                (types shr 16).toByte(),
                (types shr 24).toByte()
            )
        }
    }
}
