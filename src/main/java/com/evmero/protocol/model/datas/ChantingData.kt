/*
 * Immutable record of one chanting packet: its index out of a total, start and stop timestamps,
 * passage position, and cumulative and one-day repetition counts. As a data class, equals and copy
 * cover all seven fields.
 */
package com.evmero.protocol.model.datas

data class ChantingData(
    val totalPackage : Int,      //诵经总包数
    val currentPackage : Int,    //当前包数
    val startTimestamp : Long,   //开始时间戳
    val stopTimestamp : Long,    //结束时间戳
    val passagePosition : Int,   //经篇位置
    val sumPassageCount : Long,  //累积经文遍数
    val oneDayChantingCount : Int, //一日诵经遍数
) {
    override fun toString(): String {
        return "ChantingData(totalPackage=$totalPackage, currentPackage=$currentPackage, startTimestamp=$startTimestamp, stopTimestamp=$stopTimestamp, passagePosition=$passagePosition, sumPassageCount=$sumPassageCount, oneDayChantingCount=$oneDayChantingCount)"
    }

}
