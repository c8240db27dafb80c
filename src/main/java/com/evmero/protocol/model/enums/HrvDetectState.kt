/*
 * Converts a detection status byte into one of four named states.
 */
package com.evmero.protocol.model.enums

enum class HrvDetectState(val code: Int, val des: String) {
    PROGRESS(0, "可用，App端仅在当前状态下走正常测量流程"),
    BUSY(1, "设备正在测量中，互斥，App端显示设备正忙"),
    LOW_POWER(2, "低电"),
    WEAR_OFF(3, "佩戴检测未通过");

    companion object{
        fun code2State(code: Byte): HrvDetectState {
            // The byte is widened to Int before the comparison. Any byte outside 0–3 matches
            // nothing, and the !! then throws NullPointerException.
            return HrvDetectState.values().findLast {
                code.toInt()==it.code
            }!!
        }
    }
}
