/*
 * Per-lead waveform data: a wave count set apart from the type and position lists, which nothing
 * here keeps equal in size.
 */
package com.evmero.protocol.multi_lead.data

import com.evmero.protocol.multi_lead.enums.ELeadFlag

class EcgWaveformsInfo {
    var flag: ELeadFlag = ELeadFlag.I
    var waveCount = 0
    var waveTypeArr = arrayListOf<Int>()
    var wavePositionArr = arrayListOf<Int>()
    override fun toString(): String {
        return "EcgWaveformsInfo(waveCount=$waveCount, waveTypeArr=$waveTypeArr, wavePositionArr=$wavePositionArr)"
    }


}
