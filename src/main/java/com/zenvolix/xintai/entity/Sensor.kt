package com.zenvolix.xintai.entity

import com.zenvolix.xintai.hwDevice.entity.ACCs

/**
 * ppgs	PPG 数据
 * accs	加速度
 */
data class Sensor(
    var accs: List<ACCs>?,
    var gyros: List<Gyros>?,
    var ppgs: List<PPGs>?,
)
