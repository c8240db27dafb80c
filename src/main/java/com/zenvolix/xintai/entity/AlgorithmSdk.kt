/*
 * Holds one measurement record: a Long time plus integer type and result codes.
 */
package com.zenvolix.xintai.entity

data class AlgorithmSdk(val measure_time: Long, val measure_type: Int, val measure_result: Int)
