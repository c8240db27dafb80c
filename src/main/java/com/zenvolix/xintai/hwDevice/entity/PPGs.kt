/*
 * Holds eight mutable Long values; the data class supplies equals, hashCode and copy.
 */
package com.zenvolix.xintai.hwDevice.entity

data class PPGs(
    var ambgreen1: Long,
    var ambgreen2: Long,
    var ambir: Long,
    var ambred: Long,
    var green1: Long,
    var green2: Long,
    var ir: Long,
    var red: Long
)
