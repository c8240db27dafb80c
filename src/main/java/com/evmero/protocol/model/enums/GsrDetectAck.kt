/*
 * Maps an integer acknowledgement code to a named status that carries a readable description.
 */
package com.evmero.protocol.model.enums

enum class GsrDetectAck(val value: Int, val description: String) {
    AVAILABLE(0, "可用，走正常测量流程"),
    BUSY_MEASURING_PRESSURE(1, "设备正忙：测量压力"),
    LOW_BATTERY(2, "设备处于低电状态"),
    BUSY_MEASURING_OTHER(3, "设备正忙：测量其它数据"),
    WEARING_CHECK_FAILED(4, "佩戴检测未通过"),
    MEASURE_FAILED(5, "测量失败");
    companion object {
        fun fromValue(value: Int): GsrDetectAck {
            // Unknown codes fall back to MEASURE_FAILED instead of null, so fromValue(9) returns
            // MEASURE_FAILED.
            return values().find { it.value == value } ?: MEASURE_FAILED
        }
    }
}
