/*
 * Maps an integer switch-status code from 1 to 3 to a collection setting.
 */
package com.evmero.protocol.model.enums

enum class PPGSwitchStatus(val value: Byte, val des: String) {
    ALL_OFF(1, "全关"),
    /**
     * These codes are offset from PPGTestMode, so MODE1_ON is 2 while PPGTestMode.MODE1 is 1.
     */
    MODE1_ON(2, "开启模式1：每15分钟采集10秒时长，绿光+加速度原始数据"),
    MODE2_ON(3, "开启模式2：每5分钟采集1分钟时长，绿光+加速度原始数据");

    companion object {
        fun value2PPGSwitchStatus(value:Int): PPGSwitchStatus {
            // Codes such as 0 or 4 match nothing and throw NullPointerException.
            return values().findLast { it.value.toInt()==value }!!
        }
    }
}
