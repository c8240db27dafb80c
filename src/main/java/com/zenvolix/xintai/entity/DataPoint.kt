/*
 * Holds one data point as integer duration, data_point_intentsive, type and value fields, plus a
 * Long start time.
 */
package com.zenvolix.xintai.entity

data class DataPoint(
    //time_span
    var data_point_duration: Int,
    var data_point_intentsive: Int,
    var data_point_start_time: Long,
    var data_point_type: Int,
    var data_point_value: Int,
)
