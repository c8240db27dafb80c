/*
 * Pairs two immutable Int values, rri_value and rri_sqi, for each entry.
 */
package com.zenvolix.xintai.hwDevice.entity

data class RRI2(
    val rri_value: Int,
    val rri_sqi: Int
)
