package com.zenvolix.xintai.entity

/**
 * One realtime accelerometer frame from the watch; acc is a JSON array text of x, y, z samples.
 */
data class HwACC(
    val acc: String
)
