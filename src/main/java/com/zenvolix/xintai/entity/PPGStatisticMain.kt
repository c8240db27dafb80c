package com.zenvolix.xintai.entity

/**
 * One Int count per rhythm category, with premature beats split into plain, middle and high
 * grades.
 */
data class PPGStatisticMain(
    val af: Int,
    val highRate: Int, //过速
    val irregular: Int, //不规则
    val lowRate: Int, //过缓
    val normal: Int, //正常
    val middlePrematureBeats: Int,// 中度早搏
    val highPrematureBeats: Int, //高度早搏
    val prematureBeats: Int //早搏
)
