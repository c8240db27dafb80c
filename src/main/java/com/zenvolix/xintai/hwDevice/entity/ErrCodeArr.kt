/*
 * Pairs an error code with a start time and an end time.
 */
package com.zenvolix.xintai.hwDevice.entity

data class ErrCodeArr(
    var endTime: Long,
    var errCode: Int,
    var startTime: Long
)
