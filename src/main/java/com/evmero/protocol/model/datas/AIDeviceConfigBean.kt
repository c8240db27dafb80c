/*
 * Holds AI device limits and drawing settings as eight mutable integer fields, with an all-zero
 * default constructor and a check on whether the fields sum to nonzero.
 */
package com.evmero.protocol.model.datas

data class AIDeviceConfigBean(

    /**
     * 对话最大内容长度
     */
    var aiQAContentMaxLength: Int,

    /**
     * 预览图允许的最大数据量 (KB)
     */
    var previewMaxSize: Int,

    /**
     * 表盘允许的最大数据量（KB）
     */
    var dialMaxSize: Int,

    /**
     * 画风类型，0：写实，1：卡通
     */
    var aiDrawingStyle: Int,

    /**
     * 生成的表盘预览图长宽(分辨率)
     */
    var previewResolutionW: Int,
    var previewResolutionH: Int,

    /**
     * 生成的表盘切圆范围（左上角起算）
     */
    var previewAngleRadius: Int,


    /**
     * 自定义表盘开关
     */
    var customDialFlag: Int
) {

    /**
     * Sets all eight fields to zero, which isValid reports as invalid.
     */
    constructor() : this(0, 0, 0, 0, 0, 0, 0, 0)

    fun isValid(): Boolean {
       // Valid when the eight fields sum to nonzero; e.g. the all-zero default sums to 0 and gives
       // false, while previewMaxSize = 200 with the rest zero gives true.
       return aiQAContentMaxLength + previewMaxSize + dialMaxSize + aiDrawingStyle + previewResolutionW + previewResolutionH + previewAngleRadius + customDialFlag != 0
    }

}
