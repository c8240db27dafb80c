/*
 * Groups the per-second PPG blocks of one numbered record with its test mode; timestamp, count and
 * crc are set after construction.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.PPGTestMode

class PPGRawData(
    val index: Int, // 第几条
    val ppgTestMode: PPGTestMode// 测试模式
) {
    var timestamp: Long = 0L
    var count: Int = 0
    var crc: Int = 0
    val ppgSecondDataList: MutableList<PPGSecondData> = mutableListOf()

    /**
     * The second count comes from the list size rather than from count.
     */
    override fun toString(): String {
        return "第${index}条，${TimeData(timestamp).toFullDateTimeString()}->" +
                "crc = $crc 一共${ppgSecondDataList.size}秒数据 ppg每秒数据=$ppgSecondDataList"
    }

}
