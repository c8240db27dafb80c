/*
 * Holds one measurement record, whose only required fields are recordTime and measureMode. Every
 * other field defaults to null, and all fields are mutable.
 */
package com.zenvolix.xintai.entity

data class MeasureData2(
    var recordTime: Long,
    var measureMode: Int,
    var measureItemType : String ?= null,
    var object1: Any?=null,
    var object2: Any?=null,
    var series: String ?= null,
    var uid : String ?= null,
    var value1: Double?=null,
    var value2: Double?=null,
    var value3: Double?=null,
    var value4: Double?=null,
    var value6: Long?=null,
    var value7: Long?=null,

    )
