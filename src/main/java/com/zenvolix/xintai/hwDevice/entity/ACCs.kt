package com.zenvolix.xintai.hwDevice.entity

/**
 * One accelerometer sample of the watch's sensor stream (x, y, z).
 */
data class ACCs(
    var x: Long,
    var y: Long,
    var z: Long
)
