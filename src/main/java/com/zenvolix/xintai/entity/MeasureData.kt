package com.zenvolix.xintai.entity

/**
 * 测量数据
 */
data class MeasureData(
    /**
     * 测量类型
     */
    var measureItemType: String? = null,
    var measureMode: Int = 0,
    var object1: Any? = null,
    var object2: Any? = null,
    var recordTime: Long,
    /**
     * 序列
     */
    var series: String? = null,
    var uid: String? = null,
    /**
     * 扩展字段1
     */
    var value1: Double? = null,
    /**
     * 扩展字段2
     */
    var value2: Double? = null,
    /**
     * 扩展字段3
     */
    var value3: Double? = null,
    /**
     * 扩展字段4
     */
    var value4: Double? = null,
    /**
     * 扩展字段5
     */
    var value5: Int? = null,
    /**
     * 扩展字段6
     */
    var value6: Long? = null,
    /**
     * 扩展字段7
     */
    var value7: Long? = null,
    /**
     * 扩展字段8
     */
    var value8: Long? = null,
)
