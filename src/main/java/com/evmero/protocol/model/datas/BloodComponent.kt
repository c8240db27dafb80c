/*
 * Holds five blood component readings as floats that default to 0.
 */
package com.evmero.protocol.model.datas

data class BloodComponent(
    var uricAcid: Float = 0f,
    var tCHO: Float = 0f,
    var tAG: Float = 0f,
    var hDL: Float = 0f,
    var lDL: Float = 0f
) {

    /**
     * Replaces the generated toString to label each value in Chinese with its unit: μmol/L for
     * uric acid and mmol/L for the other four.
     */
    override fun toString(): String {
        return "血液成分(尿酸=" + uricAcid + " μmol/L" +
                ", 总胆固醇=" + tCHO + " mmol/L" +
                ", 甘油三酯=" + tAG + " mmol/L" +
                ", 高密度脂蛋白=" + hDL + " mmol/L" +
                ", 低密度脂蛋白=" + lDL + " mmol/L" + ")"
    }
}
