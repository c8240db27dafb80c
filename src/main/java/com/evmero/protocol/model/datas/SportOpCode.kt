package com.evmero.protocol.model.datas

/**
 * 操作指令
 */
enum class SportOpCode(val value: Int) {
    START(0x01),   // 开始
    PAUSE(0x02),   // 暂停
    RESUME(0x03),  // 恢复
    STOP(0x04);    // 结束

    companion object {
        /**
         * 根据原始值获取对应的枚举
         * @param value 原始值
         * @return 对应的枚举，如果找不到则返回null
         */
        fun fromValue(value: Int): SportOpCode? {
            // Returns null for any code outside 0x01..0x04, including 0x00, which has no matching
            // constant here.
            return values().find { it.value == value }
        }
    }
}
