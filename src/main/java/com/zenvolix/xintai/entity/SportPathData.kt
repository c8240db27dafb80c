/*
 * Holds one lat/lon point; if recordTime is omitted, it is set to the current epoch milliseconds
 * when the object is built.
 */
package com.zenvolix.xintai.entity

data class SportPathData(
    var lat:Double,
    var lon:Double,
    var recordTime:Long = System.currentTimeMillis(),
)
