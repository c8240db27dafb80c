package com.evmero.protocol.model.datas

/**
 * 运动状态
 */
enum class RunState(val value: Int) {
    NOT_STARTED(0x00),  // 未开始
    RUNNING(0x01),      // 运动中
    PAUSED(0x02),       // 暂停
    RESUMING(0x03),     // 恢复运动
    FINISHED(0x04);     // 结束运动

    companion object {
        /**
         * 根据原始值获取对应的枚举
         * @param value 原始值
         * @return 对应的枚举，如果找不到则返回null
         */
        fun fromValue(value: Int): RunState? {
            // Linear scan over the entries; an unknown wire value yields null rather than
            // throwing, so callers must handle null.
            return values().find { it.value == value }
        }
    }

}
