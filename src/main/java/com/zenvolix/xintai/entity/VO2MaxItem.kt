package com.zenvolix.xintai.entity

/**
 * 功能:VO2Max(最大摄氧量)条目
 */
data class VO2MaxItem(
    var recordTime: Long,   //记录时间
    val recordDate: String,  //日期
    val startTime: Long,    //开始时间
    val endTime: Long,      //结束时间
    val heartRate: Int,     //心率
    val vo2Max: Double,     //vo2Max
    val status: Int
)
