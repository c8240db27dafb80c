/*
 * Holds one multi-lead detection result: averages, a fixed 27-slot disease array, and optional
 * disease and per-lead waveform lists that are set after construction. filter6SecondData rebases
 * positions by changing these lists in place, and getLastLeadWaveformTypePosition reads the last
 * waveform position for a lead.
 */
package com.evmero.protocol.multi_lead.data

import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.enums.EECGResultType
import com.evmero.protocol.multi_lead.enums.ELeadFlag

/**
 * 十二导联检测结果
 */
class EcgMultiLeadDetectResult {

    var type: EECGResultType? = null //检测类型
    var timeBean: TimeData? = null // 检测时间
    var frequency = 0 //采样频率
    var duration = 0 // 采样时长 s
    var avgHeart = 0 // 平均心率
    var avgQT = 0 // 平均QT间期
    var avgHRV = 0 // 平均HRV
    var diseaseType = IntArray(27) //疾病类型 27个
    var diseaseInfoList: List<EcgDiseaseInfo>? = null
    var waveformsInfoList: List<EcgWaveformsInfo>? = null


    /**
     * 过滤6s中后3s数据
     */
    fun filter6SecondData() {
        // Positions at or above 1500 are lowered by 1500 in place and lower ones are left alone,
        // so 1620 becomes 120 and 900 stays 900. A second call shifts again any value still at or
        // above 1500, so 3100 becomes 1600 and then 100.
        waveformsInfoList?.forEach { ecgWaveformsInfo ->
            ecgWaveformsInfo.wavePositionArr.forEachIndexed { index, i ->
                if (i >= 1500) {
                    ecgWaveformsInfo.wavePositionArr[index] = i - 1500
                }
            }
        }

        diseaseInfoList?.forEach {
            it.position.forEachIndexed { index, i ->
                if (i >= 1500) {
                    it.position[index] = i - 1500
                }
            }
        }
    }

    fun getLastLeadWaveformTypePosition(leadFlag: ELeadFlag): Int {
        var peakIndex = 0
        val infoList = waveformsInfoList ?: return peakIndex
        // The last entry for the lead wins; a list with no entry for it returns 0, as a null
        // list does.
        infoList.findLast {
            it.flag == leadFlag
        }?.run {
            // The entry at waveCount - 1 is read only when waveCount is at least 2 and the list is
            // longer than that index. With waveCount 3 and positions [10, 40, 70] the result is
            // 70, while waveCount 1 or a shorter list gives 0.
            val index = this.waveCount - 1
            if (index > 0 && this.wavePositionArr.size > index) {
                peakIndex = this.wavePositionArr[this.waveCount - 1]
            }
        }
        return peakIndex
    }

    override fun toString(): String {
        return "EcgMultiLeadDetectResult{" +
                ", type=$type" +
                ", timeBean=$timeBean" +
                ", frequency=$frequency" +
                ", duration=$duration" +
                ", avgHeart=$avgHeart" +
                ", avgQT=$avgQT" +
                ", avgHRV=$avgHRV" +
                ", diseaseType=${diseaseType.contentToString()}" +
                ", diseaseInfoList=$diseaseInfoList" +
                '}'
    }


}
