/*
 * Groups a list of data points under one frame timestamp.
 */
package com.zenvolix.xintai.hwDevice.entity

data class HealthDataItem(
    var data_frame_time_stamp: Int,
    var data_point_list: List<DataPoint>
)
