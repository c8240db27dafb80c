/*
 * One data point: its type, value, intensity, start time and duration.
 */
package com.zenvolix.xintai.hwDevice.entity

data class DataPoint(
    var data_point_duration: Int,
    var data_point_intentsive: Int,
    var data_point_start_time: Long,
    var data_point_type: Int,
    var data_point_value: Int
)
