/*
 * Defines a fixed catalogue of measurement data kinds, each held as a Pair whose first value is a
 * lowercase key string and whose second is a single-letter code. Every entry is a val on a
 * singleton object, so callers only read these constants and nothing here changes at runtime.
 */
package com.zenvolix.xintai.hwDevice.entity

/**
 * As an object, its pairs are created once on first access and shared by all callers; read a
 * kind's key with first and its letter code with second, so BP.first is "bp" and BP.second is "a".
 */
object HwRequestMeasureDataType {
    /**
     * 血压
     */
    val BP = Pair("bp", "a")

    /**
     * 持续血糖监测记录
     */
    val BS = Pair("bs", "b")

    /**
     * 睡眠
     */
    val SLEEP = Pair("sleep", "c")

    /**
     * 睡眠呼吸暂停
     */
    val SLEEP_APNEA = Pair("sleep_apnea", "d")

    /**
     * 标准睡眠分段
     */
    val SLEEP_STANDARD = Pair("sleep_standard", "e")

    /**
     * 正常血氧
     */
    val SPO2H = Pair("spo2", "f")

    /**
     * 正常呼吸数据
     */
    val RESPIRATORY = Pair("respiratory", "g")

    /**
     * 低氧次数测量信息
     */
    val SLEEP_HYPOXIA = Pair("sleep_hypoxia", "h")

    /**
     * 心脏负荷
     */
    val CARDIAC_LOAD = Pair("cardiac_load", "i")

    /**
     * 睡眠手势
     */
    val SLEEP_GESTURE = Pair("sleep_gesture", "j")

    /**
     * 长连接心率数据
     */
    val HEART_RATE = Pair("heart_rate", "k")

    /**
     * 长连接心 ppg 数据
     */
    val HEART_PPG = Pair("heart_ppg", "l")

    /**
     * 正常 HRV 测量
     */
    val HEART_HRV = Pair("heart_hrv", "m")

    /**
     * ECG 心电测量
     */
    val HEART_ECG = Pair("heart_ecg", "n")

    val TW = Pair("tw", "o")

    /**
     * 正常运动数据
     */
    val SPORT = Pair("sport", "p")

    /**
     * 实时运动数据
     */
    val SPORT_SINGLE = Pair("yz_sport_single", "a")

    /**
     * 体重
     */
    val WEIGHT = Pair("weight", "q")

    /**
     * BMI
     */
    val BMI = Pair("bmi", "r")

    /**
     * 体脂
     */
    val BF = Pair("bf", "s")

    /**
     * 摄氧量
     */
    val VO2 = Pair("vo2", "t")

    /**
     * 压力
     */
    val STRESS = Pair("stress", "u")

    /**
     * 情绪
     */
    val EMOTION = Pair("emotion", "e")
}
