package com.zenvolix.xintai.entity

/**
 * 控制目标（用血压、血脂控制目标设定的）
 */
data class ControlTarget(
    /**
     * 服务器记录编号
     */
    var uid: String?,
    /**
     * 显示用的时间
     */
    var recordTime: Long,
    /**
     * 具体的类型，比如叫 血压值，血脂值，体脂量
     */
    var type: String?,
    /**
     * 命名
     */
    var name: String?,
    /**
     * 类目的 ID，比如血压， 心率的 ID
     */
    var targetData: String?,
    var targetDataUnit: String?,
    var jsonData: String?,
    var value1: Double?,
    var value2: Double?,
)
