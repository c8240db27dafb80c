/*
 * Tags a Long start-to-end time span with a free-form String status.
 */
package com.zenvolix.xintai.hwDevice.entity

data class StatusInMinuteArr(
    var endTime: Long,
    var startTime: Long,
    var status: String
)
