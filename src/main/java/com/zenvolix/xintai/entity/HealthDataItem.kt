/*
 * Groups a list of data points under one integer frame timestamp, with both fields reassignable.
 */
package com.zenvolix.xintai.entity

data class HealthDataItem(
    var data_frame_time_stamp: Int,
    var data_point_list: List<DataPoint>
)
