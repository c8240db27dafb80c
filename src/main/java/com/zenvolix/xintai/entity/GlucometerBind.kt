/*
 * Binds a device IMEI and an integer state to its GlucometerDate update time.
 */
package com.zenvolix.xintai.entity

data class GlucometerBind(
    val imei: String,
    val state: Int,
    val updateTime: GlucometerDate
)
