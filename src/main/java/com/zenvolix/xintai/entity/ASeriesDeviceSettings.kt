/*
 * Holds one mutable snapshot of an A-series device's settings, with a default for every field:
 * mostly Int switches and values, two-element arrays such as 8, 0 for the start and end of two
 * sedentary windows, and a 16-slot array of social notification switches.
 */
package com.zenvolix.xintai.entity

/**
 * Being a data class with IntArray fields, equals and hashCode compare those arrays by reference,
 * and copy() shares the same arrays with the original.
 */
data class ASeriesDeviceSettings(
    var isConnected: Int = 0,
    var heartRateAlarmSwitch: Int = 1,
    var twAlarmSwitch: Int = 1,
    var sedentaryAlarmSwitch: Int = 1,
    var antiLostAlarmSwitch: Int = 0,
    var sendMsgToDevice: Int = 1,
    var raiseWristBrightenScreen: Int = 1,
    var accidentMonitoring: Int = 1,
    var scheduleSwitch: Int = 1,
    /**
     * 灯光时间
     */
    var screenOnTimeout: Int = 0,
    /**
     * 语言
     */
    var language: Int = 1,
    /**
     * 工作模式
     */
    var workingMode: Int = 0,
    var heartRateAlarmHigh: Int = 135,
    var heartRateAlarmLow: Int = 45,
    var tempAlarmHigh: Int = 37,
    var sedentaryAlarmStartTime1: IntArray = intArrayOf(8, 0),
    var sedentaryAlarmEndTime1: IntArray = intArrayOf(12, 0),
    var sedentaryAlarmStartTime2: IntArray = intArrayOf(14, 0),
    var sedentaryAlarmEndTime2: IntArray = intArrayOf(18, 0),
    var sedentaryAlarmIntervalTime: Int = 30, // 久坐间隔时间
    var sedentaryRepeat: Int = 127, // 重复，默认127
    var sedentarySwitch: Boolean = false, // 默认关闭久坐提醒

    var spo2Switch: Int = 1,
    var spo2IntervalTime: Int = 1,
    var heartMonitoringMode: Int = 1,
    var heartMonitoringIntervalTime: Int = 1,
    var tempSwitch: Int = 1,
    var tempMonitoringIntervalTime: Int = 10,

    /**
     * 社交应用通知开关，共16项
     */
    var socialSwitchs: IntArray = IntArray(16),
)
