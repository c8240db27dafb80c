/*
 * One weight reading tagged with pid, uid, duid and recordTime.
 */
package com.zenvolix.xintai.entity

data class WeightHistory(val pid: Long, val uid: String, val duid: String, val recordTime: Long, val weight: Double)
