/*
 * Maps the integer 1 or 2 to a collection mode.
 */
package com.evmero.protocol.model.enums

enum class PPGTestMode(val value: Byte, val des: String) {
    MODE1(1, "每15分钟采集10秒时长，绿光+加速度原始数据"),
    MODE2(2, "每5分钟采集1分钟时长，绿光+加速度原始数据");

    companion object {
        fun toTestMode(value:Int): PPGTestMode {
            // Any other value, such as 3, throws NullPointerException from the !!.
            return values().findLast { it.value.toInt()==value }!!
        }
    }
}
