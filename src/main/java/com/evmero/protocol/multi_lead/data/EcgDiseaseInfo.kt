/*
 * Mutable holder for one disease entry of a detection result, defaulting to AtrialPrematureBeat
 * and zeros; toString prints the contents of position, not the array reference.
 */
package com.evmero.protocol.multi_lead.data

import com.evmero.protocol.multi_lead.enums.EDisease

class EcgDiseaseInfo {
    var type: EDisease = EDisease.AtrialPrematureBeat
    var prod = 0
    var len = 0
    var riskLevel = 0
    var position: IntArray = intArrayOf()

    override fun toString(): String {
        return "EcgDiseaseInfo(type=$type, prod=$prod, len=$len, riskLevel=$riskLevel, position=${position.contentToString()})"
    }
}
