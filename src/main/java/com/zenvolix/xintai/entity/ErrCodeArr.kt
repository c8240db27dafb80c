/*
 * Holds one error code with the start and end times it covers.
 */
package com.zenvolix.xintai.entity

data class ErrCodeArr(var endTime: Long, var errCode: Int, var startTime: Long)
