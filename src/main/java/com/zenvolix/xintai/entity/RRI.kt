/*
 * Pairs one rri_time value with a read-only list of RRI2 entries.
 */
package com.zenvolix.xintai.entity

data class RRI(
    val rri_time: Long,
    val rri_list: List<RRI2>
) {

}
