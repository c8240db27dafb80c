/*
 * Mutable holder of three Long values, named a, b and r.
 */
package com.zenvolix.xintai.hwDevice.entity

data class Gyros(
    var a: Long,
    var b: Long,
    var r: Long
)
