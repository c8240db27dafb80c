/*
 * Holds six optional string fields, each null by default, with data-class value equality.
 */
package com.zenvolix.xintai.hwDevice.weather

data class Hour1Data(
    val jd: String? = null,
    val jb: String? = null,
    val je: String? = null,
    val jc: String? = null,
    val jf: String? = null,
    val ja: String? = null,
)
