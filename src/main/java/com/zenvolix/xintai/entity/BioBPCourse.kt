/*
 * Holds three read-only Int readings: heart, battery and pressure.
 */
package com.zenvolix.xintai.entity

data class BioBPCourse(
    val heart: Int,
    val battery: Int,
    val pressure: Int
)
