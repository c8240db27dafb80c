/*
 * Pairs a device id with that device's alarms, held as one string; both fields default to null.
 */
package com.zenvolix.xintai.entity

data class H102AlarmSum(
    val device_id: String? = null,
    val alarms: String? = null
)
