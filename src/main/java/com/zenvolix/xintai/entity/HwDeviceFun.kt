/*
 * Describes a device function entry; iconRes and enable default to zero.
 */
package com.zenvolix.xintai.entity

data class HwDeviceFun(
    val title: String,
    val iconRes: Int = 0,
    val enable: Int= 0,
)
