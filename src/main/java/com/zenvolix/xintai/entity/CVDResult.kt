package com.zenvolix.xintai.entity

/**
 * 心血管结果
 * */
data class CVDResult (
    // 干预后的改善率
    val interventionChange: Double,
    // 干预类型list
    val interveneTypeList: List<Int>?,
    val pid: Long,
    val version: Int,
    // 代入心血管检查参数用户id
    val createUserUid: String,
    // 心血管结果查询id
    val uid:String,
    // 健康老化
    val tenYearNoDeath: Double,
    // 心脏年龄
    val heartAge: Int,
    // 无病年限
    val noDiseaseYears: Double,
    // 干预类型
    val interveneType: String,
    // 结果创建时间
    val createTime: String,
    // 结果建议
    val advice: String?,
    val time: Long
)
