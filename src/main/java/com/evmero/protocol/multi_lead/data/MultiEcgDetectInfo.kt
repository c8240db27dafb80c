/*
 * Summary of a multi-lead detection with average heart rate, QT and HRV, a lead-off flag and a
 * disease list that starts empty.
 */
package com.evmero.protocol.multi_lead.data

import java.util.ArrayList

class MultiEcgDetectInfo {
    var avgHeart = 0
    var avgQt = 0
    var avgHrv = 0
    var isLeadOff = false
    var diseaseInfoList: List<DiseaseInfo> = ArrayList()

    override fun toString(): String {
        return "MultiEcgDetectInfo(avgHeart=$avgHeart, avgQt=$avgQt, avgHrv=$avgHrv, isLeadOff=$isLeadOff, diseaseInfoList=$diseaseInfoList)"
    }
}
