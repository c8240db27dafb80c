/*
 * Decodes a detection status byte into a state by comparing each constant's Int code with the
 * byte's sign-extended value.
 */
package com.evmero.protocol.model.enums

enum class DetectState(val code: Int, val des: String) {
    PROGRESS(0x00, "测量中"),
    SUCCESS(0x01, "测量成功-结果包"),
    FAILED(0x02, "测量失败-无结果"),
    BUSY(0x03, "设备正忙"),
    LOW_POWER(0x04, "低电")
    ;

    companion object {
        fun code2State(code: Byte): DetectState {
            var result = values().findLast { it.code == code.toInt() }
            // When no constant matches, for example a byte of 0x05, the non-null assertion throws
            // NullPointerException.
            return result!!
        }
    }
}
