package com.zenvolix.xintai.hwDevice.entity

/**
 * 心律异常
 */
data class HkArrhythmiaResult(
    //检测时间
    var recordTime: Long? = null,
    //心电类型
    var measureType: Int? = null,
    //检测结果
    var measureResult: Int? = null,
    //数据来源
    var source: Int? = null,
    //总结
    var remark: String? = null,
    //评级
    var gradeCode: Int? = null,
)
