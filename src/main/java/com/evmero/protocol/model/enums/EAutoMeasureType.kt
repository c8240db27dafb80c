/*
 * Lists automatic-measurement types keyed by integer code from 0x00 to 0x08, with fromValue as the
 * reverse lookup.
 */
package com.evmero.protocol.model.enums

enum class EAutoMeasureType(val value: Int) {
    PULSE_RATE(0x00),        //脉搏频率
    BLOOD_PRESSURE(0x01),    //血压
    BLOOD_GLUCOSE(0x02),     //血糖
    STRESS(0x03),            //压力
    BLOOD_OXYGEN(0x04),      //血氧
    BODY_TEMPERATURE(0x05),  //体温
    LORENZ(0x06),            //Lorenz曲线
    HRV(0x07),                //心率变异性
    BLOOD_COMPOSITION(0x08);//血液成分

    companion object {
        /**
         * Returns null rather than a default when nothing matches, so fromValue(0x07) gives HRV
         * but 0x09 gives null.
         */
        fun fromValue(value: Int): EAutoMeasureType? {
            return EAutoMeasureType.values().find { it.value == value }
        }
    }
}
