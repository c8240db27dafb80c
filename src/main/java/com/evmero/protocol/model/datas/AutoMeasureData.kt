/*
 * Holds one auto-measure setting as mutable fields: the function type, switch state, step unit,
 * the supported and current minute windows, the measure interval, and flags for whether the slot
 * or interval was changed. Every field starts at zero or false except funType, which starts as
 * PULSE_RATE.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.EAutoMeasureType

/**
 * 自动测量数据
 */
class AutoMeasureData {
    /**
     * 协议类型
     */
    var protocolType = 0

    /**
     * 功能类型[EAutoMeasureType]
     */
    var funType = EAutoMeasureType.PULSE_RATE

    /**
     * 开关状态
     */
    var isSwitchOpen = false

    /**
     * 步长
     */
    var stepUnit = 0

    /**
     * 是否修改了自动测量时间段
     */
    var isSlotModify = false

    /**
     * 是否修改了自动测量间隔
     */
    var isIntervalModify = false

    /**
     * 支持的开始时间（分钟）
     */
    var supportStartMinute = 0

    /**
     * 支持的结束时间（分钟）
     */
    var supportEndMinute = 0

    /**
     * 测量间隔
     */
    var measureInterval = 0

    /**
     * 当前开始时间（分钟）
     */
    var currentStartMinute = 0

    /**
     * 当前结束时间（分钟）
     */
    var currentEndMinute = 0

    /**
     * Prints all eleven fields by name in declaration order, since as a plain class it has no
     * generated toString.
     */
    override fun toString(): String {
        return "AutoMeasureData(protocolType=$protocolType, funType=$funType, isSwitchOpen=$isSwitchOpen, stepUnit=$stepUnit, isSlotModify=$isSlotModify, isIntervalModify=$isIntervalModify, supportStartMinute=$supportStartMinute, supportEndMinute=$supportEndMinute, measureInterval=$measureInterval, currentStartMinute=$currentStartMinute, currentEndMinute=$currentEndMinute)"
    }

}
