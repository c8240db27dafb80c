/*
 * Groups a list of RRI2 entries under one shared rri_time Long value.
 */
package com.zenvolix.xintai.hwDevice.entity

data class RRI(
    val rri_time: Long,
    val rri_list: List<RRI2>
)
