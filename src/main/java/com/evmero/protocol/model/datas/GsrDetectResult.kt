/*
 * Holds one detection result of emotion, skin moisture, depression risk and cortisol; cortisol is
 * stored at ten times its ug/dl value, and the methods convert or range-check it.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.DepressionRisk

data class GsrDetectResult(
    /**
     * 情绪识别值
     */
    var emotionLevel: Int = 0,
    /**
     * 角质层含水量(皮肤湿度)
     */
    var skinMoisture: Int = 0,
    /**
     * 抑郁风险
     */
    var depressionRisk: DepressionRisk = DepressionRisk.LOW,
    /**
     * 交感神经激活度
     */
    var snsActivation: Int = 0,
    /**
     * 皮质醇 (返回10倍的值，即 实际值*10=返回值) 正常范围 <231
     */
    var cortisolValue: Int = 0 // ug/dl

) {

    /**
     * Dividing by 0.36247 is the same as dividing by 10 and multiplying by 27.588; for example,
     * 200 gives about 551.8 nmol/L.
     */
    fun getCortisolNmolPerL(): Float {
        // 返回值/10 为 ug/dl，ug/dl->nmol/l 为 *27.588，即 /0.36247
        return cortisolValue / 0.36247f
    }

    fun getCortisolUgPerDl(): Float {
        return cortisolValue / 10.0f
    }

    /**
     * Stored values 0..230 pass, which means below 23.1 ug/dl; negative values fail.
     */
    fun isCortisolNormal(): Boolean {
        return cortisolValue >= 0 && cortisolValue < 231
    }


}
