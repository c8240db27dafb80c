/*
 * Pairs each blood-component detection state with a byte code and description, and UNKNOWN uses
 * the code -1.
 */
package com.evmero.protocol.model.enums

enum class EBloodComponentDetectState(var code: Byte, var des: String) {
    ENABLE(0, "设备可用"),
    DETECTING(1, "正在测试"),
    LOW_POWER(2, "低电量"),
    BUSY(3, "设备正在测量其它数据，App端显示设备正忙"),
    WEAR_ERROR(4, "佩戴未通过"),
    UNKNOWN(-1, "未知错误"),
}
